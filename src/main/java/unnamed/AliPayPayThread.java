/*
 * Runs the plugin's pay call on a worker thread and posts the returned string to the plugin's
 * handler.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay.AliPayPlugin;

final class AliPayPayThread extends Thread
{

    AliPayPayThread(AliPayCallback alipaycallback, String orderInfo)
    {
        super();
        owner = alipaycallback;
        info = orderInfo;
    }

    @Override
    public final void run()
    {
        // The call runs on this worker thread, and its returned string goes into the message
        // unchanged.
        String result = AliPayPlugin.getAliPay(owner.plugin).pay(info);
        Log.i("AliPayHandler", (new StringBuilder("result = ")).append(result).toString());
        Message message = new Message();
        // Code 2 is one of the two codes AliPayHandler parses; any other value would be ignored
        // there.
        message.what = 2;
        message.obj = result;
        AliPayPlugin.getHandler(owner.plugin).sendMessage(message);
    }

    final AliPayCallback owner;

    final String info;
}
