package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;
import com.fentenix.pay.mobile.ui.activity.SelectCardAmountActivity;

/** Closes the dialog only; the card screen stays open. */
public class BaseDialogListener extends DialogButtonListener {
	final SelectCardAmountActivity activity;

	public BaseDialogListener(SelectCardAmountActivity a) {
		activity = a;
	}

	@Override
	public void onDlgClick(View v) {
	}
}
