/*
 * Requests focus on the form's focus field, then runs handleFieldFocus, so the handler runs after
 * the focus request.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.umpay.quickpay.CardPayForm;

public final class FocusFieldClickListener implements OnClickListener {
	final CardPayForm form;

	public FocusFieldClickListener(CardPayForm cardPayForm) {
		this.form = cardPayForm;
	}

	public void onClick(View v) {
		CardPayForm.getFocusField(form).requestFocus();
		CardPayForm.handleFieldFocus(form);
	}
}
