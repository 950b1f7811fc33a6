/*
 * Receives, on the handler's thread, the raw result string that AliPayPayThread posts.
 * ResultChecker.toJson parses it into JSON with ";" as the separator, and the code branches on the
 * numeric resultStatus. One status starts a server-side result query. Another asks the user in a
 * confirm dialog whether to keep querying, handled by QueryDlgClickListener or
 * CancelDlgClickListener. Another shows a cancel message, and every other status shows a failure
 * message. The last two branches also write the transId to the shared static
 * PayResultQuery.payResultMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay.AliPayPlugin;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay.ResultChecker;
import com.fentenix.pay.mobile.iapppaysecservice.ui.ConfirmDialogBuilder;

import org.json.JSONObject;

public final class AliPayHandler extends Handler
{

    public AliPayHandler(AliPayPlugin aliPayPlugin)
    {
        super();
        plugin = aliPayPlugin;
    }

    @Override
    public final void handleMessage(Message message)
    {
        new ResultChecker((String)message.obj, AliPayPlugin.getAliPayConfig(plugin).verifyKey);
        // Message codes 1 and 2 share one path; AliPayPayThread posts 2, and any other code is
        // ignored.
        switch(message.what)
        {
        case 1:
        case 2:
            JSONObject jsonobject;
            try
            {
                jsonobject = ResultChecker.toJson((String)message.obj, ";");
                Log.d("AliPayHandler", (new StringBuilder("objContent:")).append(jsonobject.toString()).toString());
                String result = jsonobject.getString("result");
                result.substring(1, result.length() - 1);
                String memo = jsonobject.getString("memo");
                memo.substring(1, memo.length() - 1);
                String resultStatus = jsonobject.getString("resultStatus");
                // Drops the first and last character of resultStatus and parses the rest as a
                // long. A value shorter than two characters, or a non-numeric core, throws and is
                // only logged by the catch below.
                long status = Long.parseLong(resultStatus.substring(1, resultStatus.length() - 1));
                if(status == 9000L)
                {
                    Log.d("AliPayHandler", "---\u652F\u4ED8\u6210\u529Flog-");
                    (new PayResultQuery(AliPayPlugin.getPayActivity(plugin))).queryPayResult2(1, AliPayPlugin.getTransId(plugin), 0);
                    return;
                }
                if(status == 8000L)
                {
                    (new ConfirmDialogBuilder(AliPayPlugin.getPayActivity(plugin).mActivity)).setMessage("\u652F\u4ED8\u7ED3\u679C\u67E5\u8BE2\u4E2D\uFF0C\u662F\u5426\u7EE7\u7EED\u67E5\u8BE2\uFF1F").setOkButton("\u67E5\u8BE2\u652F\u4ED8\u7ED3\u679C", new QueryDlgClickListener(this)).setCancelButton("\u53D6\u6D88", new CancelDlgClickListener(this)).show();
                    return;
                }
                if(status == 6001L)
                {
                    // Which cancel message is shown depends on whether the plugin holds a token.
                    if(AliPayPlugin.getToken(plugin) == null)
                        AliPayPlugin.showDialog(plugin, "\u53D6\u6D88\u5145\u503C");
                    else
                        AliPayPlugin.showDialog(plugin, "\u53D6\u6D88\u652F\u4ED8");
                    PayResultQuery.payResultMessage = AliPayPlugin.getTransId(plugin);
                    return;
                } else
                {
                    // Covers every status other than the three checked above.
                    AliPayPlugin.showDialog(plugin, "\u8BA2\u5355\u652F\u4ED8\u5931\u8D25");
                    PayResultQuery.payResultMessage = AliPayPlugin.getTransId(plugin);
                    return;
                }
            }
            catch(Exception exception)
            {
                // Parsing and JSON failures are only logged; no dialog is shown and no result
                // message is set.
                Log.d("AliPayHandler", exception.toString());
            }
            break;
        }
    }

    final AliPayPlugin plugin;
}
