package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.ui.activity.SelectAmountActivity;

public final class RetryDialogListener extends com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener {

	final SelectAmountActivity activity;
	public RetryDialogListener(SelectAmountActivity a){
		activity = a;
	}
	
	@Override
	public void onDlgClick(View clickView) {
		// Retries the payment with the type of the pay type chosen before.
		activity.startPayment(SelectAmountActivity.getPayType(activity).type);
	}

}
