package unnamed;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;

final class JsonPayTask extends com.fentenix.pay.mobile.iapppaysecservice.payplugin.e.a {
	final JsonPayCallBack owner;


	JsonPayTask(JsonPayCallBack c, PayActivity activity, String s, String s1, String def, int paytype,
			int finalPrice, String token) {
		owner = c;
		super(activity, s, s1, def, paytype, finalPrice, token);
	}

	@Override
	public final void a(String s, String s1) {
		super.a(s, s1);
    	// Base handling runs first. s must be non-null. "100" finishes with 8888, "200" with 1002,
    	// and any other code leaves the activity open.
    	if (s.equals("100")) {
    		owner.activity.finished(8888);
    	} else if (s.equals("200")) {
    		owner.activity.finished(1002);
		}
	}
}
