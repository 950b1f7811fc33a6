package unnamed;

import android.text.TextUtils;

import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.sms.SmsHandler;

/**
 * Short message pay result processor
 *
 */
final class SmsResultRunnable implements Runnable {

	final String errorCode;
	final String errorMsg;
	final String resultText;
	final SmsPayCallback handler;
	
	/**
	 * The third argument is stored as errorMsg and the fourth as resultText.
	 */
	SmsResultRunnable(SmsPayCallback handler, String errorCode, String errorMsg, String resultText) {
		this.handler = handler;
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
		this.resultText = resultText;
	}
	
	@Override
	public final void run() {
		if (TextUtils.isEmpty(errorCode)) {
			// without an error code there is nothing to report
		} else if ("110009".equals(errorCode)) {
			// cancelled by the user
			SmsHandler.showToast(handler.plugin, "取消支付");
			// On cancel, onResult is not called; only the query message is set.
			PayResultQuery.payResultMessage = errorMsg;
		} else {
			// pass the failure on to the caller
			handler.plugin.onResult("200", resultText);
		}
	}

};
