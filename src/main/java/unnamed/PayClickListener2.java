/*
 * Validates the card payment form, requests an SMS code, and after SmsCodeCallback reports success
 * calls sendRequest. onClick checks fields in a fixed order and stops with an alert at the first
 * failure; only then does it flag the form, show progress and call requestSmsCode. sendRequest
 * chooses one of three parameter sets and posts it with a ResponseHandler bound to the form.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.umpay.quickpay.CardPayForm;
import com.umpay.quickpay.EventLogger;
import com.umpay.quickpay.LogTags;
import com.umpay.quickpay.RequestManager;
import com.umpay.quickpay.RequestParams;
import com.umpay.quickpay.ResponseHandler;
import com.umpay.quickpay.util.CryptoUtil;
import com.umpay.quickpay.util.UiUtil;

/**
 * 发短信按钮的点击事件监听器
 */
public final class PayClickListener2 implements OnClickListener {
	final CardPayForm form;

	public PayClickListener2(CardPayForm cardPayForm) {
		this.form = cardPayForm;
	}

	/**
	 * SmsCodeCallback passes the mobile number as smsCode, so it is sent as mediaId. The
	 * monitorCode and merId arguments differ between signing and ordinary payment.
	 */
	final void sendRequest(String smsCode, String monitorCode, String merId) {
		// 发起验证请求
		String[][] params;
		String cardNum;
		// Card type "1" sends validDate and cvv2; any other type sends holder and identity but
		// neither validDate nor cvv2.
		if (CardPayForm.getCardType(form).equals("1")) {
			// When isCreditCard holds, holder and identity are left out; otherwise holder,
			// validity, cvv2 and identity are all sent.
			if (CardPayForm.isCreditCard(form)) {
				// cvv2 is the last entry of the cvv list, so the list must hold at least one entry
				// or get throws IndexOutOfBoundsException.
				params = new String[][] {
						{ "tradeNo", form.activity.tradeNo },
						{ "mediaType", "1" },
						{ "mediaId", smsCode },
						{ "merId", merId },
						{ "cardId", CryptoUtil.encrypt(
								CardPayForm.getCardNumberField(form).getText()
										.toString().replace(" ", ""),
								UiUtil.getDeviceKey((Context) form.activity)) },
						{ "validDate", CardPayForm.getValidMonth(form)
								+ CardPayForm.getValidYear(form) },
						{ "cvv2", CardPayForm
								.getCvvList(form).get(
										CardPayForm.getCvvList(form)
												.size() - 1) },
						{ "cardType", CardPayForm.getCardType(form) } };
			} else {
				// identityCode is upper-cased, e.g. "12x" is sent as "12X". Holder and identity
				// each come from resolveFieldValue given the input field and the bean's stored
				// value.
				params = new String[][] {
						{ "tradeNo", form.activity.tradeNo },
						{ "mediaType", "1" },
						{ "mediaId", smsCode },
						{ "merId", merId },
						{ "cardId", CryptoUtil.encrypt(
								CardPayForm.getCardNumberField(form).getText()
										.toString().replace(" ", ""),
								UiUtil.getDeviceKey((Context) form.activity)) },
						{ "cardHolder", CardPayForm
								.resolveFieldValue(CardPayForm
										.getNameInput(form), CardPayForm
										.getPayInfo(form)
										.getPayInfoBean()
										.getCardHolder()) },
						{ "validDate", CardPayForm.getValidMonth(form)
								+ CardPayForm.getValidYear(form) },
						{ "cvv2", CardPayForm
								.getCvvList(form).get(
										CardPayForm.getCvvList(form)
												.size() - 1) },
						{ "identityType", "1" },
						{ "identityCode", CardPayForm
								.resolveFieldValue(CardPayForm
										.getIdentityInput(form),
										CardPayForm
												.getPayInfo(form)
												.getPayInfoBean()
												.getIdentityCode())
								.toUpperCase() },
						{ "cardType", CardPayForm.getCardType(form) } };
			}
		} else {
			// Spaces are stripped before encryption with the device key, e.g. "1234 5678 9012" is
			// sent encrypted as "123456789012".
			cardNum = CardPayForm.getCardNumberField(form).getText().toString()
					.replace(" ", "");

			params = new String[][] {
					{ "tradeNo", form.activity.tradeNo },
					{ "mediaType", "1" },
					{ "mediaId", smsCode },
					{ "merId", merId },
					{ "cardId", CryptoUtil.encrypt(cardNum,
							UiUtil.getDeviceKey((Context) form.activity)) },
					{ "cardHolder", CardPayForm
							.resolveFieldValue(CardPayForm
									.getNameInput(form), CardPayForm
									.getPayInfo(form).getPayInfoBean()
									.getCardHolder()) },
					{ "identityType", "1" },
					{ "identityCode", CardPayForm
							.resolveFieldValue(
									CardPayForm.getIdentityInput(form),
									CardPayForm.getPayInfo(form)
											.getPayInfoBean()
											.getIdentityCode())
							.toUpperCase() },
					{ "cardType", CardPayForm.getCardType(form) }, };
		}
		// Sent through the activity's RequestManager instance. 513 and the URL are passed as
		// given, and the response goes to a ResponseHandler that holds this form.
		RequestManager.getInstance(form.activity).send(
				form.activity,
				"http://m.payment.example:8080/wirelessbusi/commenurl",
				new RequestParams(monitorCode,
						513, params,
						form.activity),
				new ResponseHandler(form));
	}

	public void onClick(View v) {
		// 逻辑校验
		// 记录日志 --- 发短信验证
		EventLogger.logEvent(form.activity, LogTags.getTag(CardPayForm.class),
				"10100015", false);

		// 手机号
		String mobileId = CardPayForm.resolveFieldValue(CardPayForm
				.getMobileInput(form), CardPayForm.getPayInfo(form)
				.getPayInfoBean().getMobileId());
		// The resolved mobile id is saved before any check, so it is stored even when a later
		// check rejects the form.
		CardPayForm.saveMobileId(form, mobileId);

		// Validity and security code are checked only for card type "1". The remaining checks run
		// for every type, in the order name, identity, card number, mobile.
		if (CardPayForm.getCardType(form).equals("1")) {
			// 对于信用卡，验证有效期和安全码
			if (!CardPayForm.isValidityValid(form)) {
				UiUtil.showAlert(form.activity, "错误", "有效期输入有误");
				return;
			}
			if (!CardPayForm.isSecurityCodeValid(form)) {
				UiUtil.showAlert(form.activity, "错误", "安全码输入有误");
				return;
			}
		}

		// 验证姓名
		if (!CardPayForm.isNameValid(form)) {
			UiUtil.showAlert(form.activity, "错误", "姓名输入有误");
			return;
		}
		// 验证身份证号
		if (!CardPayForm.isIdentityValid(form)) {
			UiUtil.showAlert(form.activity, "错误", "身份证号输入有误");
			return;
		}
		// 验证银行卡号
		if (!CardPayForm.isCardNumberValid(form)) {
			UiUtil.showAlert(form.activity, "错误", "银行卡号输入有误");
			return;
		}
		// 验证手机号码
		if (!CardPayForm.isMobileValid(form)) {
			UiUtil.showAlert(form.activity, "错误", "手机号码输入有误");
			return;
		}

		// 发短信验证
		form.smsRequested = true;
		CardPayForm.getProgressDialog(form).show("正在请求下发短信验证码...");
		// The callback receives the same mobileId saved above and uses it in both the success log
		// and the follow-up request.
		CardPayForm.requestSmsCode(form, new SmsCodeCallback(this, mobileId));
	}
}
