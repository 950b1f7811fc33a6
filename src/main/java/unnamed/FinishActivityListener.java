/*
 * Dialog button callback that calls finish on the held SelectCardAmountActivity whichever view was
 * clicked, so the activity closes and the previous screen in its task returns.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;
import com.fentenix.pay.mobile.ui.activity.SelectCardAmountActivity;

/** "Other charge method": leaves the card screen. */
public final class FinishActivityListener extends DialogButtonListener {
	final SelectCardAmountActivity activity;

	public FinishActivityListener(SelectCardAmountActivity a) {
		activity = a;
	}

	@Override
	public void onDlgClick(View v) {
		activity.finish();
	}
}
