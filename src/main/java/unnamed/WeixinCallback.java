/*
 * Handles the reply to a payment-order request: the reply's transaction id is stored on the
 * handler, then copied into shared static fields that other payment code reads, and the Weixin pay
 * request is sent; if sending throws, a short failure toast is shown instead.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayCallback2;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.weixin.WeixinPayHandler;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.weixin.WeixinPayData;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.protocol.response.AccountRefreshResponse;

public final class WeixinCallback
    implements PayCallback2
{

    public WeixinCallback(WeixinPayHandler weixinpayhandler)
    {
        super();
        plugin = weixinpayhandler;
    }

    @Override
    public final void PCallBack(Object obj)
    {
        // A null argument fails with a NullPointerException at the transId read, and any other
        // type fails at this cast.
        AccountRefreshResponse accountrefreshresponse = (AccountRefreshResponse)obj;
        WeixinPayHandler.setPrepayInfo(plugin, accountrefreshresponse.transId);
        // Reads back the id just set, so the set must come first.
        WeixinPayData.transId = WeixinPayHandler.getPrepayInfo(plugin);
        PayResultQuery.payResultMessage = WeixinPayHandler.getPrepayInfo(plugin);
        try
        {
            WeixinPayHandler.sendWxPayRequest(plugin, accountrefreshresponse);
            // Returning here means the toast below shows only after a failed send.
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        Activity activity = WeixinPayHandler.getActivity(plugin).mActivity;
        ResourceHelper.init(WeixinPayHandler.getActivity(plugin).mActivity);
        Toast.makeText(activity, ResourceHelper.getString("pay_remote_call_failed", new Object[0]), Toast.LENGTH_SHORT).show();
    }

    /**
     * Set once in the constructor, and used for both the transaction id and the activity.
     */
    final WeixinPayHandler plugin;
}
