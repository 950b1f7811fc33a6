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
		// The request is built from the activity's current price, fee and pricing fields at click
		// time.
		com.fentenix.pay.mobile.a.c.h request = new com.fentenix.pay.mobile.a.c.h();
		request.p = activity.mFinalPrice;
		request.l = 9;
		request.m = com.fentenix.pay.mobile.iapppaysecservice.c.r.a;
		// Joins r and s with one space, e.g. "a" and "b" give "a b".
		request.r = (new StringBuilder()).append(activity.mPricingMessageResponse.r).append(" ").append(activity.mPricingMessageResponse.s).toString();
		request.o = activity.mFeeinfoSchema.a();
		request.n = activity.mPricingMessageResponse.i();
		new TenPayTask(this, activity, request).a();
	}
	
}
