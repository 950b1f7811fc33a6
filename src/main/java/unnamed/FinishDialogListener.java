/*
 * Dialog button handler that finishes the SelectAmountActivity given at construction when its
 * button is clicked, ignoring the clicked view.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.ui.activity.SelectAmountActivity;

public final class FinishDialogListener extends com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener {

	final SelectAmountActivity activity;
	public FinishDialogListener(SelectAmountActivity a){
		activity = a;
	}
	
	@Override
	public void onDlgClick(View clickView) {
		activity.finish();
	}

}
