/*
 * Stores the response's transId as the SmsHandler's sms result, then passes the response's
 * payParam to SmsHandler.requestPay2. QueryResultClickListener later queries with that stored
 * transId.
 */
package unnamed;

import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayCallback2;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.sms.SmsHandler;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.protocol.response.AccountRefreshResponse;

public final class AliPayOrderCallback
    implements PayCallback2
{

    public AliPayOrderCallback(SmsHandler smshandler)
    {
        super();
        plugin = smshandler;
    }

    @Override
    public final void PCallBack(Object obj)
    {
        AccountRefreshResponse response = (AccountRefreshResponse)obj;
        SmsHandler.setSmsResult(plugin, response.transId);
        Logger.trace("AliPayHandler", "handler()", "Entry alipay ");
        SmsHandler.requestPay2(plugin, response.payParam);
    }

    final SmsHandler plugin;
}
