/*
 * Receives the SMS payment outcome, reports a stats event and logs the success flag and error
 * fields. With no error code and a true success flag, it shows a confirm dialog titled with the
 * sms code. That dialog offers one button that returns to the game and one that queries the
 * result. Every other outcome goes to SmsResultRunnable on the UI thread.
 */
package unnamed;

import android.text.TextUtils;

import com.fentenix.pay.mobile.iapppaysecservice.payplugin.sms.SmsHandler;
import com.fentenix.pay.mobile.iapppaysecservice.ui.ConfirmDialogBuilder;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.ui.util.StatsReporter;
import com.fentenix.sms.callback.PayCallback;

public final class SmsPayCallback
    implements PayCallback
{

    public SmsPayCallback(SmsHandler smshandler)
    {
        super();
        plugin = smshandler;
    }

    @Override
    public final void callbackHandler(boolean isSuccess, int resultCode, String payResultMessage, String errorCode, String errorMsg)
    {
        StatsReporter.reportEvent("cashier_pay_smspay");
        Logger.log(SmsHandler.getTag(), (new StringBuilder("is_success :")).append(isSuccess).toString());
        Logger.log(SmsHandler.getTag(), (new StringBuilder("error_code :")).append(errorCode).toString());
        Logger.log(SmsHandler.getTag(), (new StringBuilder("error_msg :")).append(errorMsg).toString());
        // Both conditions are needed: a true success flag with a non-empty error code still takes
        // the other path.
        if(TextUtils.isEmpty(errorCode) && isSuccess)
        {
            (new ConfirmDialogBuilder(SmsHandler.getActivityContext(plugin))).setTitle((new StringBuilder()).append(SmsHandler.getSmsCode(plugin)).append("\u652F\u4ED8").toString()).setMessage("\u5DF2\u4E0B\u5355,\u652F\u4ED8\u6210\u529F\u4F1A\u6536\u5230\u6263\u8D39\u77ED\u4FE1\u786E\u8BA4;\u60A8\u4E5F\u53EF\u4EE5\u5411\u5BA2\u670D\u6838\u5B9E\u8D2D\u4E70\u4FE1\u606F").setOkButton("\u56DE\u5230\u6E38\u620F\u7B49\u5F85", new BackToGameClickListener(this)).setCancelButton("\u67E5\u8BE2\u652F\u4ED8\u7ED3\u679C", new QueryResultClickListener(this)).show();
        } else
        {
            // The runnable's constructor takes (handler, errorCode, errorMsg, resultText). So
            // payResultMessage lands in its errorMsg field, and errorMsg lands in its resultText
            // field.
            SmsHandler.getActivityContext(plugin).runOnUiThread(new SmsResultRunnable(this, errorCode, payResultMessage, errorMsg));
        }
    }

    final SmsHandler plugin;
}
