/*
 * Handles the OK button of the over-limit dialog that AmountTextWatcher builds, by emptying the
 * amount input of the watcher's activity.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.ui.activity.SelectAmountActivity;

final class AmountLimitDialogListener extends com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener
{
	final AmountTextWatcher owner;

	AmountLimitDialogListener(AmountTextWatcher textwatcher)
	{
		super();
		owner = textwatcher;
	}

	@Override
	public final void onDlgClick(View v)
	{
		SelectAmountActivity.getAmountInput(owner.activity).setText("");
	}
}
