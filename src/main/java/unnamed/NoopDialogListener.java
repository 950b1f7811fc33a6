package unnamed;

import com.fentenix.pay.mobile.ui.activity.SelectCardAmountActivity;

/** Closes the dialog only; the card screen stays open, as {@link BaseDialogListener}. */
public final class NoopDialogListener extends BaseDialogListener {
	public NoopDialogListener(SelectCardAmountActivity a) {
		// Adds nothing; the behaviour is BaseDialogListener's.
		super(a);
	}
}
