package unnamed;

import com.fentenix.pay.mobile.iapppaysecservice.activity.ICallBack;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.ChannelInfo;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.weixin.WeixinPayHandler;

/** WeChat chosen in the cashier: pays the priced order. */
public final class PayStartAltCallback implements ICallBack {
	final PayActivity activity;

	public PayStartAltCallback(PayActivity a) {
		activity = a;
	}

	@Override
	public void onCallBack() {
		ChannelInfo info = new ChannelInfo();
		info.channelName = activity.mPricingMessageResponse.getGoodsName();
		// The goods name and description travel in channelName and cardType.
		info.cardType = activity.mPricingMessageResponse.getGoodsDesc();
		// No formatted price is set here; mFinalPrice goes in as the amount in hundredths.
		new WeixinPayHandler(activity, info, activity.mFinalPrice, activity.mPricingMessageResponse.getTransId(), activity.mFeeinfoSchema.getFeeId()) {
		}.handle();
	}
}
