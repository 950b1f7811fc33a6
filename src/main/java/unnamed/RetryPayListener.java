package unnamed;

import com.fentenix.pay.mobile.protocol.schema.PayTypeInfo;
import com.fentenix.pay.mobile.ui.activity.SelectCardAmountActivity;

/** Charge with a fee confirmed: charges the card, as {@link ConfirmPayListener} does. */
public final class RetryPayListener extends ConfirmPayListener {
	/**
	 * Adds nothing: the argument order and meaning are those of ConfirmPayListener's constructor.
	 */
	public RetryPayListener(SelectCardAmountActivity a, PayTypeInfo s, String no, String pwd, String type, int p) {
		super(a, s, no, pwd, type, p);
	}
}
