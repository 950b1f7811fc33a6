/*
 * On callback, sets isNowpay on the PayActivity and starts a NowPayTask. The task gets the goods
 * name and description joined by a space, the transaction id, the fee id and the final price.
 */
package unnamed;

import com.fentenix.pay.mobile.iapppaysecservice.activity.ICallBack;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;

public final class NowPayCallBack implements ICallBack {

	final PayActivity activity;
	public NowPayCallBack(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCallBack() {
		String sourceInfo = activity.mPricingMessageResponse.getGoodsName()+" "+activity.mPricingMessageResponse.getGoodsDesc();
		activity.isNowpay=true;
		new NowPayTask(this, activity, sourceInfo, activity.mPricingMessageResponse.getTransId(), activity.mFeeinfoSchema.getFeeId(), activity.mFinalPrice).handle();
	}
}
