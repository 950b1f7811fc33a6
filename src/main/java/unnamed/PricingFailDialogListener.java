/*
 * OK listener for PricingTask's failure dialog. It ends the payment with payFail only when the
 * task was built with finishOnFail true; otherwise the click does nothing.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

final class PricingFailDialogListener extends DialogButtonListener{

	final PricingTask task;
	
	PricingFailDialogListener(PricingTask task){
		this.task = task;
	}
	
    @Override
    public final void onDlgClick(View view) {
        if (task.finishOnFail) {
            Logger.trace("PayActivity", "remotePricing()", "pricing fail");
            task.activity.payFail();
        }
    }
}
