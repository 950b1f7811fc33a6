/*
 * Shows or hides the card pay form's name tip as the name field gains or loses focus, and logs an
 * event when it gains focus.
 */
package unnamed;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.umpay.quickpay.CardPayForm;
import com.umpay.quickpay.EventLogger;
import com.umpay.quickpay.LogTags;
import com.umpay.quickpay.util.UiUtil;

/**
 * 输入框获得焦点及失去焦点时的监听器
 */
public final class NameFocusListener implements OnFocusChangeListener {
	/**
	 * The form that supplies the name tip, the activity and the name check.
	 */
	final CardPayForm form;

	public NameFocusListener(CardPayForm cardPayForm) {
		this.form = cardPayForm;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// 当用户点击输入框时，隐藏提示信息
			CardPayForm.getNameTip(form).setVisibility(View.GONE);
			// 输入框获得焦点时记录日志
			EventLogger.logEvent(form.activity, LogTags
					.getTag(CardPayForm.class), "10100012",
					true);

			UiUtil.getDeviceKey(form.activity);
		} else {
			// On losing focus, the tip shows only while the name is invalid, so a corrected name
			// hides it again.
			if (!CardPayForm.isNameValid(form)) {
				CardPayForm.getNameTip(form).setVisibility(View.VISIBLE);
			} else {
				CardPayForm.getNameTip(form).setVisibility(View.GONE);
			}
		}
	}
}
