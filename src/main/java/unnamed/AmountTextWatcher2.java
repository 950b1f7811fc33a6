package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.fentenix.pay.mobile.ui.activity.SelectCardAmountActivity;

/** Game card amount input: refreshes the bean count and the card hints on each change. */
public final class AmountTextWatcher2 implements TextWatcher {
	final SelectCardAmountActivity activity;

	public AmountTextWatcher2(SelectCardAmountActivity a) {
		activity = a;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs on every change, including text set from code.
		SelectCardAmountActivity.refreshGameCardHintFor(activity);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
