/*
 * Cancel button of the AliPayHandler query dialog. Instead of querying, it records the plugin's
 * current transId in the shared static PayResultQuery.payResultMessage.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay.AliPayPlugin;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;

final class CancelDlgClickListener extends DialogButtonListener
{

    CancelDlgClickListener(AliPayHandler aliPayHandler)
    {
        super();
        handler = aliPayHandler;
    }

    @Override
    public final void onDlgClick(View view)
    {
        PayResultQuery.payResultMessage = AliPayPlugin.getTransId(handler.plugin);
    }

    final AliPayHandler handler;
}
