/*
 * Builds an MktPluginSetting from the response's payParam and launches MktPayment for a result
 * through the pay activity. It then calls the handler's onResult straight after starting that
 * activity, without waiting for the payment.
 */
package unnamed;

import android.content.Intent;

import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayCallback2;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.mo9.Mo9Handler;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.protocol.response.AccountRefreshResponse;
import com.mokredit.payment.MktPayment;
import com.mokredit.payment.MktPluginSetting;

public final class Mo9Callback
    implements PayCallback2
{

    public Mo9Callback(Mo9Handler mo9handler)
    {
        super();
        plugin = mo9handler;
    }

    @Override
    public final void PCallBack(Object obj)
    {
        AccountRefreshResponse response = (AccountRefreshResponse)obj;
        Logger.trace("Mo9Handler", "handler()", "call  mo9 plugin");
        String uri = response.payParam;
        Logger.trace("Mo9Handler", "handler()", (new StringBuilder("\u62FC\u63A5\u652F\u4ED8\u8BF7\u6C42URI=")).append(uri).toString());
        MktPluginSetting setting = new MktPluginSetting(uri);
        Intent intent = new Intent(Mo9Handler.getActivity(plugin).mActivity, MktPayment.class);
        // The setting travels as an intent extra under the key "mokredit_android".
        intent.putExtra("mokredit_android", setting);
        // The request code depends on the token: 511 without one, 611 with one. Only the token
        // path also saves the transId on the activity as mo9TransId.
        if(Mo9Handler.getToken(plugin) == null)
            Mo9Handler.getActivity(plugin).mActivity.startActivityForResult(intent, 511);
        else
        {
            Mo9Handler.getActivity(plugin).mo9TransId = response.transId;
            Mo9Handler.getActivity(plugin).mActivity.startActivityForResult(intent, 611);
        }
        // Runs right after the activity is started, before any result comes back.
        plugin.onResult();
    }

    final Mo9Handler plugin;
}
