/*
 * Dialog button listener that, when clicked, calls dismissPD on the PayResultQueryTask it was
 * built with; the field holds that task.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;

final class DismissProgressDialogListener extends DialogButtonListener {

	final PayResultQueryTask progressDialog;
	
	DismissProgressDialogListener(PayResultQueryTask payresultquerytask) {
		this.progressDialog = payresultquerytask;
	}

	@Override
	public final void onDlgClick(View view) {
		progressDialog.dismissPD();
	}
}
