/*
 * On callback, fills a PayRequest from the PayActivity's pricing, fee and price fields, with pay
 * type 9 and the last stored result message. It then hands the request to a TenPayTask.
 */
package unnamed;

import com.fentenix.pay.mobile.iapppaysecservice.activity.ICallBack;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;

public final class TenPayCallBack implements ICallBack{

	final PayActivity activity;
	
	public TenPayCallBack(PayActivity a){
		activity = a;
	}
	
	@Override
	public void onCallBack() {
		com.fentenix.pay.mobile.protocol.request.PayRequest request = new com.fentenix.pay.mobile.protocol.request.PayRequest();
		request.amount = activity.mFinalPrice;
		request.payType = 9;
		// Reads the static PayResultQuery.payResultMessage, which TenPayTask overwrites when a
		// result arrives with both strings set.
		request.payResultMessage = com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery.payResultMessage;
		request.description = (new StringBuilder()).append(activity.mPricingMessageResponse.getGoodsName()).append(" ").append(activity.mPricingMessageResponse.getGoodsDesc()).toString();
		request.token = activity.mFeeinfoSchema.getFeeId();
		request.orderId = activity.mPricingMessageResponse.getTransId();
		new TenPayTask(this, activity, request).handle();
	}
	
}
