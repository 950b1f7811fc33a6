/*
 * Shows and hides the card number field's tip and error labels as that field gains and loses
 * focus, and logs each focus gain.
 */
package unnamed;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.umpay.quickpay.CardPayForm;
import com.umpay.quickpay.EventLogger;
import com.umpay.quickpay.LogTags;

/**
 * 银行卡号获取焦点及失去焦点时的监听器
 */
public final class ExpiryFocusListener implements OnFocusChangeListener {
	final CardPayForm form;

	public ExpiryFocusListener(CardPayForm cardPayForm) {
		this.form = cardPayForm;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			CardPayForm.getCardNumberTip(form).setVisibility(View.GONE);
			// This check follows directly after setting GONE, so it always passes. An empty field
			// therefore always shows the error label on focus.
			if (CardPayForm.getCardNumberTip(form).getVisibility() == View.GONE) {
				if (CardPayForm
						.isEmpty(CardPayForm.getCardNumberField(form))) {
					CardPayForm.getCardNumberError(form).setVisibility(
							View.VISIBLE);
				}
			}

			// 输入框获得焦点时记录日志
			EventLogger.logEvent(form.activity, LogTags
					.getTag(CardPayForm.class), "10100006",
					true);
		} else {
			// On blur, the tip follows isCardNumberValid and the error label is always hidden, so
			// only the tip can remain once focus leaves.
			if (!CardPayForm.isCardNumberValid(form)) {
				CardPayForm.getCardNumberTip(form).setVisibility(View.VISIBLE);
			} else {
				CardPayForm.getCardNumberTip(form).setVisibility(View.GONE);
			}
			// 隐藏错误提示信息
			CardPayForm.getCardNumberError(form).setVisibility(View.GONE);
		}
	}
}
