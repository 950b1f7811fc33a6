package unnamed;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;

final class PayTaskE extends com.fentenix.pay.mobile.iapppaysecservice.payplugin.g.a {

	final PayCallBackD owner;

	PayTaskE(PayCallBackD callback, PayActivity activity, String name, String pricingMessage,
			String defaultScheme, int finalPrice) {
		owner = callback;
		super(activity, name, pricingMessage, defaultScheme, finalPrice, 0);
	}

	/**
	 * Keeps the base handling unchanged; the owner reference is not used here.
	 */
	@Override
	public void a(String code, String message) {
		super.a(code, message);
	}
}
