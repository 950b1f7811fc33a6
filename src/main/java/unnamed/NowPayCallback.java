/*
 * Reads payParam from the response as a serial number. An empty value shows a resource-backed data
 * error dialog and stops. Otherwise the transId is saved on the activity as nowTransId,
 * com.unionpay.a.a is called with PayActivity, the serial number and "00", and the handler's
 * onResult runs.
 */
package unnamed;

import android.text.TextUtils;

import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayCallback2;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.nowpay.NowHandler;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.protocol.response.AccountRefreshResponse;
import com.unionpay.uppay.PayActivity;

public final class NowPayCallback
    implements PayCallback2
{

    public NowPayCallback(NowHandler nowhandler)
    {
        super();
        plugin = nowhandler;
    }

    @Override
    public final void PCallBack(Object obj)
    {
        AccountRefreshResponse response = (AccountRefreshResponse)obj;
        String sn = response.payParam;
        Logger.trace("NowHandler", "callNowPayPlugin()", (new StringBuilder("call NowPay Plugin,sn=")).append(sn).toString());
        // isEmpty treats both null and "" as missing, so either one stops the flow here.
        if(TextUtils.isEmpty(sn))
        {
            ResourceHelper.init(NowHandler.getActivity(plugin).mActivity);
            String message = ResourceHelper.getString("pay_tenpay_err_data", new Object[0]);
            NowHandler.showDialog(plugin, message);
            return;
        } else
        {
            // Saved on the activity before the launcher call.
            NowHandler.getActivity(plugin).nowTransId = response.transId;
            com.unionpay.a.a(NowHandler.getActivity(plugin).mActivity, PayActivity.class, sn, "00");
            plugin.onResult();
            return;
        }
    }

    final NowHandler plugin;
}
