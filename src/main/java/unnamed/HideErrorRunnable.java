/*
 * Hides the mobile number error label when run, so it can be posted to a Handler or view to hide
 * the label later.
 */
package unnamed;

import android.view.View;

import com.umpay.quickpay.CardPayForm;

/**
 * 隐藏提示信息的Runnable
 */
public final class HideErrorRunnable implements Runnable {
	final CardPayForm form;

	public HideErrorRunnable(CardPayForm cardPayForm) {
		this.form = cardPayForm;
	}

	public void run() {
		CardPayForm.getMobileError(form).setVisibility(View.GONE);
	}
}
