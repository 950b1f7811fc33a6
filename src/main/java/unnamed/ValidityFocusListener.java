/*
 * Shows and hides the validity field's tip and error labels as that field gains and loses focus,
 * and logs each focus gain.
 */
package unnamed;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.umpay.quickpay.CardPayForm;
import com.umpay.quickpay.EventLogger;
import com.umpay.quickpay.LogTags;

/**
 * 有效期获得焦点及失去焦点时的监听器
 */
public final class ValidityFocusListener implements OnFocusChangeListener {
	final CardPayForm form;

	public ValidityFocusListener(CardPayForm cardPayForm) {
		this.form = cardPayForm;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// 获得焦点时记录日志
			EventLogger.logEvent(form.activity, LogTags
					.getTag(CardPayForm.class), "10100014",
					true);

			// 当用户点击有效期输入框时，隐藏提示信息
			CardPayForm.getValidityTip(form).setVisibility(View.GONE);
			// Runs right after the tip is set to GONE, so it always passes, and an empty validity
			// field always shows its error label on focus.
			if (CardPayForm.getValidityTip(form).getVisibility() == View.GONE) {
				if (CardPayForm.isEmpty(CardPayForm.getValidityField(form))) {
					CardPayForm.getValidityError(form).setVisibility(
							View.VISIBLE);
				}
			}
		} else {
			// On blur, the tip follows isValidityInputValid and the error label is hidden whatever
			// the result, so only the tip can remain.
			if (!CardPayForm.isValidityInputValid(form)) {
				CardPayForm.getValidityTip(form).setVisibility(View.VISIBLE);
			} else {
				CardPayForm.getValidityTip(form).setVisibility(View.GONE);
			}

			// 隐藏错误提示信息
			CardPayForm.getValidityError(form).setVisibility(View.GONE);
		}
	}
}
