/*
 * OK button of the AliPayHandler query dialog. It starts the same result query as the direct query
 * branch there, passing the type argument 1, the plugin's transId and 0.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay.AliPayPlugin;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;

final class QueryDlgClickListener extends DialogButtonListener
{

    QueryDlgClickListener(AliPayHandler aliPayHandler)
    {
        super();
        handler = aliPayHandler;
    }

    @Override
    public final void onDlgClick(View view)
    {
        (new PayResultQuery(AliPayPlugin.getPayActivity(handler.plugin))).queryPayResult2(1, AliPayPlugin.getTransId(handler.plugin), 0);
    }

    final AliPayHandler handler;
}
