/*
 * Hides the form's hint view when run, so it can be posted to hide the hint after a delay.
 */
package unnamed;

import android.view.View;

import com.umpay.quickpay.CardPayForm;

/**
 * 隐藏提示信息的Runnable
 */
public final class HideHintRunnable implements Runnable {
	final CardPayForm form;

	public HideHintRunnable(CardPayForm cardPayForm) {
		this.form = cardPayForm;
	}

	public void run() {
		CardPayForm.getHintView(form).setVisibility(View.GONE);
	}
}
