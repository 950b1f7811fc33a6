/*
 * Manages the mobile number field on focus changes. On gain it clears text containing *, logs the
 * focus, hides the tip and shows the error label if the field is empty. On loss it sets the tip
 * from isMobileValid and hides the error label.
 */
package unnamed;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.umpay.quickpay.CardPayForm;
import com.umpay.quickpay.EventLogger;
import com.umpay.quickpay.LogTags;

/**
 * 手机号获得焦点及失去焦点时的监听器
 */
public final class MobileFocusListener implements OnFocusChangeListener {
	final CardPayForm form;

	public MobileFocusListener(CardPayForm cardPayForm) {
		this.form = cardPayForm;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// 手机号中含有*号时清空输入
			if (CardPayForm.getMobileInput(form).getText().toString()
					.contains("*")) {
				// Text with * is not a typed number, so both the field and the bean's stored
				// mobile id are blanked. This leaves the user an empty field to type into.
				CardPayForm.getMobileInput(form).setText("");
				CardPayForm.getPayInfo(form).getPayInfoBean().setMobileId("");
			}
			// 输入框获得焦点时记录日志
			EventLogger.logEvent(form.activity, LogTags
					.getTag(CardPayForm.class), "10100013",
					true);

			// 当用户点击手机号输入框时，隐藏提示信息
			CardPayForm.getMobileTip(form).setVisibility(View.GONE);
			// This check runs right after setting GONE, so it always passes. A field that is
			// empty, including one just blanked above, always shows the error label.
			if (CardPayForm.getMobileTip(form).getVisibility() == View.GONE) {
				if (CardPayForm.isEmpty(CardPayForm.getMobileInput(form))) {
					CardPayForm.getMobileError(form).setVisibility(View.VISIBLE);
				}
			}

		} else {

			// The tip is shown only when validation fails, and the error label is hidden in both
			// cases.
			if (!CardPayForm.isMobileValid(form)) {
				CardPayForm.getMobileTip(form).setVisibility(View.VISIBLE);
			} else {
				CardPayForm.getMobileTip(form).setVisibility(View.GONE);
			}

			// 隐藏错误提示信息
			CardPayForm.getMobileError(form).setVisibility(View.GONE);
		}
	}
}
