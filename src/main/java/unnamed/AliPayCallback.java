/*
 * Receives the server's order response for an AliPayPlugin payment and stores its transId on the
 * plugin. It then builds and signs the order string and hands the signed string to an
 * AliPayPayThread, so the pay call runs off the calling thread. That thread later posts its raw
 * result to the plugin's handler, and the outcome is read there. If building or signing fails, a
 * resource-backed error dialog is shown instead and no thread is started.
 */
package unnamed;

import android.util.Log;

import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayCallback2;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay.AliPayPlugin;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay.SignHelper;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.protocol.response.AccountRefreshResponse;

import java.net.URLEncoder;

public final class AliPayCallback implements PayCallback2
{

    public AliPayCallback(AliPayPlugin aliPayPlugin)
    {
        super();
        plugin = aliPayPlugin;
    }

    @Override
    public final void PCallBack(Object obj)
    {
        // The cast and the transId copy sit outside the try block, so a failure here goes to the
        // caller rather than to the error dialog.
        AccountRefreshResponse accountrefreshresponse = (AccountRefreshResponse)obj;
        AliPayPlugin.setTransId(plugin, accountrefreshresponse.transId);
        Logger.trace("AliPayHandler", "handler()", "Entry alipay ");
        try
        {
            Log.d("AliPayHandler", (new StringBuilder("----object:")).append(obj.toString()).toString());
            // Copies the transId stored above into the plugin's pay order object.
            AliPayPlugin.getPayOrder(plugin).transId = AliPayPlugin.getTransId(plugin);
            String orderInfo = plugin.buildOrderInfo();
            // The signature is computed with the configured signKey over this exact orderInfo
            // string and then URL-encoded. orderInfo must stay unchanged after this point, or the
            // signature no longer matches it.
            String sign = URLEncoder.encode(SignHelper.sign(orderInfo, AliPayPlugin.getAliPayConfig(plugin).signKey));
            // Resulting shape: orderInfo&sign="<encoded signature>"&<sign type parameter>.
            String info = (new StringBuilder()).append(orderInfo).append("&sign=\"").append(sign).append("\"&").append(AliPayPlugin.getSignTypeParam()).toString();
            Log.i("AliPayHandler", (new StringBuilder("info = ")).append(info).toString());
            // Records the transId in the shared static payResultMessage before the payment starts.
            PayResultQuery.payResultMessage = AliPayPlugin.getTransId(plugin);
            (new AliPayPayThread(this, info)).start();
        }
        catch(Exception exception)
        {
            Log.d("AliPayHandler", (new StringBuilder("error :")).append(exception.toString()).toString());
            // ResourceHelper is initialised with the pay activity before the string lookup.
            ResourceHelper.init(AliPayPlugin.getPayActivity(plugin).mActivity);
            AliPayPlugin.showDialog(plugin, ResourceHelper.getString("pay_remote_call_failed", new Object[0]));
            return;
        }
    }

    final AliPayPlugin plugin;
}
