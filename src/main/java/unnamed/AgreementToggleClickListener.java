/*
 * Acts as a drawn checkbox for the agreement. Each click flips isAgreementClick and isAgreement
 * together and swaps the background between the checked and unchecked drawables loaded through
 * ResourceHelper.
 */
package unnamed;

import android.view.View;

import com.fentenix.openid.RegisterDialog;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;

public final class AgreementToggleClickListener implements View.OnClickListener {
	final RegisterDialog registerDialog;

	public AgreementToggleClickListener(RegisterDialog registerDialog) {
		this.registerDialog = registerDialog;
	}

	@Override
	public final void onClick(View v) {
		// Both flags are always given the same value, so isAgreement always matches the image
		// being shown.
		if (registerDialog.isAgreementClick) {
			registerDialog.isAgreementClick = false;
			registerDialog.agreementCheckBox.setBackgroundDrawable(ResourceHelper
					.getInstance(registerDialog.activity).getDrawable("pay_checkbox_unchecked"));
			registerDialog.isAgreement = false;
		} else {
			registerDialog.isAgreementClick = true;
			registerDialog.agreementCheckBox.setBackgroundDrawable(ResourceHelper
					.getInstance(registerDialog.activity).getDrawable("pay_checkbox_checked"));
			registerDialog.isAgreement = true;
		}
	}
}
