package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.activity.ICallBack;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;

public final class CallbackDialogListener extends com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener
{
    final ICallBack callback;
    final PayActivity payActivity;

    public CallbackDialogListener(PayActivity payactivity, ICallBack icallback)
    {
        super();
        payActivity = payactivity;
        callback = icallback;
    }

    @Override
    public final void onDlgClick(View view)
    {
        // Forwards the click to the callback given at construction, which must be non-null.
        callback.onCallBack();
    }
}
