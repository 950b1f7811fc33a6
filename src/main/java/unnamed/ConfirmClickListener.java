/*
 * Confirm button that starts a DownloadTask for the pay activity with the given order info string.
 * It hands the session callback on to that task.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.StartTask;
import com.fentenix.pay.mobile.iapppaysecservice.task.DownloadTask;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;

public final class ConfirmClickListener extends DialogButtonListener
{

    public ConfirmClickListener(StartTask starttask, String info, StartTask.BegSessionCallback begsessioncallback)
    {
        super();
        sessionHolder = starttask;
        orderInfo = info;
        listener = begsessioncallback;
    }

    @Override
    public final void onDlgClick(View view)
    {
        DownloadTask downloadtask = new DownloadTask(StartTask.getPayActivity(sessionHolder).mActivity, orderInfo);
        // The callback is attached before execute, so it is in place when the task starts.
        downloadtask.setCallback(listener);
        // The empty Void array means the task gets no parameters.
        downloadtask.execute(new Void[0]);
    }

    final StartTask sessionHolder;
    final String orderInfo;
    final StartTask.BegSessionCallback listener;
}
