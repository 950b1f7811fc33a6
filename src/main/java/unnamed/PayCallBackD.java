package unnamed;

import com.fentenix.pay.mobile.iapppaysecservice.activity.ICallBack;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;

public final class PayCallBackD implements ICallBack {

	final PayActivity activity;
	public PayCallBackD(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCallBack() {
		// The goods name and description are joined by a space; price goes last and 0 is fixed.
		String sourceInfo = activity.mPricingMessageResponse.getGoodsName()+" "+activity.mPricingMessageResponse.getGoodsDesc();
		new PayTaskE(this, activity, sourceInfo, activity.mPricingMessageResponse.getTransId(), activity.mFeeinfoSchema.getFeeId(), activity.mFinalPrice).handle();
	}
}
