/*
 * Mo9Handler created by PayTaskCallBackA, which passes the goods text, transaction id, fee id and
 * final price; the superclass's last argument is always 0.
 */
package unnamed;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;

final class PayTaskA extends com.fentenix.pay.mobile.iapppaysecservice.payplugin.mo9.Mo9Handler {

	final PayTaskCallBackA owner;

	PayTaskA(PayTaskCallBackA callback, PayActivity activity, String description,
			String pricingMessage, String feeinfo, int finalPrice) {
		super(activity, description, pricingMessage, feeinfo, finalPrice, 0);
		owner = callback;
	}

	/**
	 * Overrides onResult with no action; the owner is only stored.
	 */
	@Override
	public final void onResult() {
	}
}
