package unnamed;

import com.fentenix.pay.mobile.ui.activity.SelectCardAmountActivity;

/** Game card (type 8) top-up accepted: the same card-charge poll as {@link GameCardChargeCallback}. */
public final class GameCardChargeQueryCallback extends GameCardChargeCallback {
	public GameCardChargeQueryCallback(SelectCardAmountActivity a) {
		// Only the card type differs; the poll and completion are inherited.
		super(a, 8);
	}
}
