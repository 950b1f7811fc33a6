package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.ui.activity.SelectAmountActivity;

final class AmountLimitDialogListener extends com.fentenix.pay.mobile.iapppaysecservice.ui.a
{
	final AmountTextWatcher owner;

	AmountLimitDialogListener(AmountTextWatcher textwatcher)
	{
		owner = textwatcher;
		super();
	}

	@Override
	public final void onDlgClick(View v)
	{
		// Clicking the limit dialog clears the amount that was typed.
		SelectAmountActivity.c(owner.activity).setText("");
	}
}
