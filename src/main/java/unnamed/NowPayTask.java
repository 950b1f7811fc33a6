/*
 * NowHandler built for NowPayCallBack, whose constructor passes 0 as the superclass's last
 * argument.
 */
package unnamed;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;

final class NowPayTask extends com.fentenix.pay.mobile.iapppaysecservice.payplugin.nowpay.NowHandler {

	final NowPayCallBack owner;

	/**
	 * NowPayCallBack supplies the goods text, transaction id and fee id as name, pricingMessage
	 * and defaultScheme.
	 */
	NowPayTask(NowPayCallBack nowPayCallBack, PayActivity activity, String name,
			String pricingMessage, String defaultScheme, int finalPrice) {
		super(activity, name, pricingMessage, defaultScheme, finalPrice, 0);
		owner = nowPayCallBack;
	}

	/**
	 * Overrides onResult with no action; the owner is only stored.
	 */
	@Override
	public final void onResult() {
	}
}
