/*
 * Validates the amount field after every edit. Text longer than three characters is parsed as a
 * BigInteger, and a value above 1000 shows a one-button dialog whose OK handler empties the field.
 * Valid non-empty text marks the amount as edited, clears the grid selection and refreshes the
 * preview with the parsed integer. Empty text only resets the edited flag.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.fentenix.pay.mobile.ui.activity.SelectAmountActivity;

public final class AmountTextWatcher implements TextWatcher
{
	final SelectAmountActivity activity;

	public AmountTextWatcher(SelectAmountActivity selectamountactivity)
	{
		super();
		activity = selectamountactivity;
	}

	@Override
	public final void afterTextChanged(Editable s)
	{
		// Up to three characters skips this parse; longer text must be digits and at
		// most 1000, e.g. "1000" passes, "1001" shows the dialog.
		if((s.toString()).length() <= 3 || new java.math.BigInteger(s.toString()).compareTo(java.math.BigInteger.valueOf(1000)) <= 0)
		{
			// Empty text sets the edited flag to false and leaves the grid selection and the
			// preview unchanged.
			if(s.length() > 0)
			{
				SelectAmountActivity.setAmountEdited(activity, true);
				SelectAmountActivity.getAdapter(activity).clearSelection();
				SelectAmountActivity.refreshPreview(activity, Integer.parseInt(SelectAmountActivity.getAmountInput(activity).getText().toString().trim()));
			} else
			{
				SelectAmountActivity.setAmountEdited(activity, false);
				return;
			}
		} else
		{
			(new com.fentenix.pay.mobile.iapppaysecservice.ui.OneButtonDialogBuilder(activity)).setMessage("\u4E3A\u60A8\u7684\u8D26\u6237\u5B89\u5168\uFF0C\u8F93\u5165\u7684\u91D1\u989D\u4E0D\u80FD\u8D85\u8FC71000\u5143").setOkListener(new AmountLimitDialogListener(this)).show();
			return;
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}

	@Override
	public final void onTextChanged(CharSequence chars, int i, int j, int k)
	{
	}
	
}
