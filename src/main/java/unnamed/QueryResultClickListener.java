/*
 * Query button of the SMS success dialog. It starts a PayResultQuery with the SmsHandler's pay
 * type and its stored sms result as the query id; AliPayOrderCallback sets that id from the
 * response transId.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.sms.SmsHandler;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;

final class QueryResultClickListener extends DialogButtonListener
{

    QueryResultClickListener(SmsPayCallback smspaycallback)
    {
        super();
        handler = smspaycallback;
    }

    @Override
    public final void onDlgClick(View view)
    {
        (new PayResultQuery(SmsHandler.getPayActivity(handler.plugin))).queryPayResult2(SmsHandler.getPayType(handler.plugin), SmsHandler.getSmsResult(handler.plugin), 0);
    }

    final SmsPayCallback handler;
}
