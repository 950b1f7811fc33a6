/*
 * Starts the UmpayQuickPay payment with payParam as the trade number. Without a GenericHandler
 * token it passes request code 889. With a token it passes 888 and also stores the transId in the
 * static GenericHandler.description. onResult(null, null) is called right after the request is
 * started.
 */
package unnamed;

import android.content.Intent;

import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayCallback2;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.generic.GenericHandler;
import com.fentenix.pay.mobile.protocol.response.AccountRefreshResponse;
import com.umpay.quickpay.UmpPayInfoBean;
import com.umpay.quickpay.UmpayActivity;
import com.umpay.quickpay.UmpayQuickPay;

public final class UmpayCallback
    implements PayCallback2
{

    public UmpayCallback(GenericHandler generichandler)
    {
        super();
        plugin = generichandler;
    }

    @Override
    public final void PCallBack(Object obj)
    {
        AccountRefreshResponse response = (AccountRefreshResponse)obj;
        Intent intent = new Intent();
        intent.putExtra("tradNo", response.payParam);
        intent.putExtra("payType", 1);
        intent.setClass(GenericHandler.getActivity(plugin).mActivity, UmpayActivity.class);
        UmpPayInfoBean umppayinfobean = new UmpPayInfoBean();
        if(GenericHandler.getToken(plugin) == null)
            UmpayQuickPay.requestPayWithBind(GenericHandler.getActivity(plugin).mActivity, response.payParam, "", "1", null, umppayinfobean, 889);
        else
        {
            // description is static, so it holds the transId of the most recent token-path
            // payment, shared across all handlers.
            GenericHandler.description = response.transId;
            UmpayQuickPay.requestPayWithBind(GenericHandler.getActivity(plugin).mActivity, response.payParam, "", "1", null, umppayinfobean, 888);
        }
        plugin.onResult(null, null);
    }

    final GenericHandler plugin;
}
