package unnamed;

import android.text.TextUtils;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;

final class TenPayTask extends com.fentenix.pay.mobile.iapppaysecservice.payplugin.f.a {

	final TenPayCallBack owner;

	TenPayTask(TenPayCallBack c, PayActivity activity, com.fentenix.pay.mobile.a.c.h request) {
		owner = c;
		super(activity, request);
	}

	@Override
	public final void a(String s, String s1) {
		// Empty s or s1 leads to leadReg(); otherwise s is stored in r.a, which the next request
		// uses as m.
		if(TextUtils.isEmpty(s)||TextUtils.isEmpty(s1))
				owner.activity.leadReg();
		else 
		{
			com.fentenix.pay.mobile.iapppaysecservice.utils.e.b("tenPay pay fail");
			com.fentenix.pay.mobile.iapppaysecservice.c.r.a = s;
		}
	}
}
