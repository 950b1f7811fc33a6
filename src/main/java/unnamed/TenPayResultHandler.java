/*
 * Handles the plugin result posted with code 100. It reads statusCode, info and result from the
 * JSON string, logs them, and reports event 2001 with the status code. A status of "0" leads to
 * onResult(null, null). Any other status leads to onResult with the stored token id and "9999".
 * Before that, an error dialog shows info unless the status is empty or the excluded code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.fentenix.pay.report.EventReporter;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.tenpay.TenPayHandler;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public final class TenPayResultHandler extends Handler
{

    public TenPayResultHandler(TenPayHandler tenpayhandler)
    {
        super();
        plugin = tenpayhandler;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 100:
            {
                String response = (String)message.obj;
                // Initialised to null so the log line and checks below still work when parsing
                // fails partway. For example, a missing "info" key keeps the statusCode already
                // read but leaves info null.
                String statusCode = null;
                String info = null;
                String result;
                try
                {
                    JSONObject jsonobject = new JSONObject(response);
                    statusCode = jsonobject.getString("statusCode");
                    info = jsonobject.getString("info");
                    result = jsonobject.getString("result");
                }
                catch(JSONException jsonexception)
                {
                    jsonexception.printStackTrace();
                    // Only result is reset here; statusCode and info keep whatever was read before
                    // the failure.
                    result = null;
                }
                String ret = (new StringBuilder("statusCode = ")).append(statusCode).append(", info = ").append(info).append(", result = ").append(result).toString();
                Logger.trace("TenPayHandler", "handleMessage()", (new StringBuilder("ret = ")).append(ret).toString());
                // The event is reported even when statusCode is null after a parse failure.
                EventReporter.getInstance(TenPayHandler.getActivity(plugin).mActivity).report(2001, statusCode);
                if("0".equals(statusCode))
                {
                    Logger.trace("TenPayHandler", "handleMessage()", "TenPay pay finish and start query PayResult");
                    plugin.onResult(null, null);
                    break;
                }
                // A null or empty statusCode skips the dialog but still reaches the failure result
                // below.
                if(!"66200003".equals(statusCode) && !"66200003".equals(statusCode) && !TextUtils.isEmpty(statusCode))
                    TenPayHandler.showDialog(plugin, info);
                plugin.onResult(TenPayHandler.getTokenId(plugin), "9999");
                break;
            }
        // Any other message code is ignored.
        default:
            break;
        }
    }

    final TenPayHandler plugin;
}
