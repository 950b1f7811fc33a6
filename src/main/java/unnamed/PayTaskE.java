/*
 * GenericHandler created by PayCallBackD with the goods text, transaction id, fee id and final
 * price, and with 0 as its last superclass argument. onResult only delegates upward.
 */
package unnamed;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;

final class PayTaskE extends com.fentenix.pay.mobile.iapppaysecservice.payplugin.generic.GenericHandler {

	final PayCallBackD owner;

	PayTaskE(PayCallBackD callback, PayActivity activity, String name, String pricingMessage,
			String defaultScheme, int finalPrice) {
		super(activity, name, pricingMessage, defaultScheme, finalPrice, 0);
		owner = callback;
	}

	@Override
	public void onResult(String code, String message) {
		super.onResult(code, message);
	}
}
