/*
 * Dialog button that resumes session start after the user's click. When both the callback and the
 * session response are present, it routes them through StartTask.onBegSessionResult if bind was
 * requested. Otherwise it calls the callback's onAfterBegSession directly.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.StartTask;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;
import com.fentenix.pay.mobile.protocol.response.BeginSessionResponse;

public final class BegSessionClickListener extends DialogButtonListener
{

    public BegSessionClickListener(StartTask starttask, StartTask.BegSessionCallback begsessioncallback, BeginSessionResponse beginsessionresponse, boolean bind)
    {
        super();
        sessionHolder = starttask;
        listener = begsessioncallback;
        begSession = beginsessionresponse;
        bindRequested = bind;
    }

    @Override
    public final void onDlgClick(View view)
    {
        // If either the callback or the response is null, the click does nothing.
        if(listener != null && begSession != null)
        {
            if(bindRequested)
                StartTask.onBegSessionResult(sessionHolder, begSession, listener);
            else
                listener.onAfterBegSession(begSession);
        }
    }

    final StartTask sessionHolder;
    final StartTask.BegSessionCallback listener;
    final BeginSessionResponse begSession;
    final boolean bindRequested;
}
