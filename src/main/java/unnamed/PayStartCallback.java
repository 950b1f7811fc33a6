package unnamed;

import com.fentenix.pay.mobile.iapppaysecservice.activity.ICallBack;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.ChannelInfo;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay.AliPayPlugin;

/** Alipay chosen in the cashier: pays the priced order. */
public final class PayStartCallback implements ICallBack {
	final PayActivity activity;

	public PayStartCallback(PayActivity a) {
		activity = a;
	}

	@Override
	public void onCallBack() {
		ChannelInfo info = new ChannelInfo();
		info.channelName = activity.mPricingMessageResponse.getGoodsName();
		info.cardType = activity.mPricingMessageResponse.getGoodsDesc();
		// mFinalPrice is in hundredths: 1250 gives "12.50".
		info.price = String.format("%.2f", activity.mFinalPrice / 100.0);
		// The raw mFinalPrice is passed as well, next to the formatted string.
		new AliPayPlugin(activity, info, false, activity.mFinalPrice, activity.mPricingMessageResponse.getTransId(), activity.mFeeinfoSchema.getFeeId()).handle();
	}
}
