/*
 * Binds one SelectAmountActivity to a click listener. The clicked view is ignored, so any view it
 * is attached to submits that same activity.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.ui.activity.SelectAmountActivity;

public final class AmountClickListener implements android.view.View.OnClickListener
{
	final SelectAmountActivity activity;

	public AmountClickListener(SelectAmountActivity selectamountactivity)
	{
		super();
		activity = selectamountactivity;
	}

	@Override
	public final void onClick(View v)
	{
		// Hands the click to the activity's static submit helper.
		SelectAmountActivity.submit(activity);
	}
}
