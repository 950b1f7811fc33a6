package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;

/**
 * A dialog button listener whose click has no effect.
 */
public final class EmptyDialogListener extends com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener
{
    final PayActivity payActivity;

    public EmptyDialogListener(PayActivity payactivity)
    {
        super();
        payActivity = payactivity;
    }

    @Override
    public final void onDlgClick(View view)
    {
    }
}
