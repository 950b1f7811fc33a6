/*
 * Dialog button for the SMS success dialog that reports result code "100", with a fixed message,
 * to the SmsHandler's onResult.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;

final class BackToGameClickListener extends DialogButtonListener
{

    BackToGameClickListener(SmsPayCallback smspaycallback)
    {
        super();
        handler = smspaycallback;
    }

    @Override
    public final void onDlgClick(View view)
    {
        handler.plugin.onResult("100", "\u56DE\u5230\u6E38\u620F");
    }

    final SmsPayCallback handler;
}
