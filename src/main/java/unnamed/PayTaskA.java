package unnamed;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;

final class PayTaskA extends com.fentenix.pay.mobile.iapppaysecservice.payplugin.c.a {

	final PayTaskCallBackA owner;

	PayTaskA(PayTaskCallBackA callback, PayActivity activity, String description,
			String pricingMessage, String feeinfo, int finalPrice) {
		owner = callback;
		super(activity, description, pricingMessage, feeinfo, finalPrice, 0);
	}

	/**
	 * Overrides b() with no action; the owner is only stored.
	 */
	@Override
	public final void b() {
	}
}
