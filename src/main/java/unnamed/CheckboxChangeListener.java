/*
 * Swaps the agreement checkbox's button image when its checked state changes, and logs the user's
 * choice. A checked box shows the drawable given at construction; an unchecked box shows the
 * resource named ump_checkbox_normal.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.umpay.quickpay.CardPayForm;
import com.umpay.quickpay.EventLogger;
import com.umpay.quickpay.LogTags;
import com.umpay.quickpay.util.ResourceUtil;

/**
 * 勾选框状态改变时的监听器
 */
public final class CheckboxChangeListener implements OnCheckedChangeListener {
	final CardPayForm form;
	/**
	 * Drawable resource id used only in the checked state. The unchecked image is looked up by
	 * name on every change.
	 */
	final int checkedDrawable;


	public CheckboxChangeListener(CardPayForm cardPayForm, int drawable) {
		this.form = cardPayForm;
		this.checkedDrawable = drawable;
	}

	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// 勾选框处于打勾状态
		if (isChecked) {
			CardPayForm.getAgreeCheckBox(form).setButtonDrawable(
					checkedDrawable);
			// Both branches log the same event code and differ only in the label, which is what
			// tells agree apart from disagree.
			EventLogger.logEvent(form.activity, LogTags
					.getTag(CardPayForm.class), "10100018",
					"同意", false);
		} else {
			CardPayForm.getAgreeCheckBox(form).setButtonDrawable(
					ResourceUtil
							.getDrawableId(form.activity, "ump_checkbox_normal"));
			EventLogger.logEvent(form.activity, LogTags
					.getTag(CardPayForm.class), "10100018",
					"不同意", false);
		}
	}
}
