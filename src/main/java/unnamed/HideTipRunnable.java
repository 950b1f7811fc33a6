/*
 * Hides the form's tip view when run, so it can be posted to a Handler or view for delayed hiding.
 */
package unnamed;

import android.view.View;

import com.umpay.quickpay.CardPayForm;

/**
 * 隐藏提示信息的Runnable
 */
public final class HideTipRunnable implements Runnable {
	final CardPayForm form;

	public HideTipRunnable(CardPayForm cardPayForm) {
		this.form = cardPayForm;
	}

	public void run() {
		CardPayForm.getTipView(form).setVisibility(View.GONE);
	}
}
