/*
 * SmsHandler that lets the superclass handle each result first. It then finishes the owner's
 * PayActivity with 8888 for code "100" or with 1002 for code "200"; any other code finishes
 * nothing.
 */
package unnamed;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;

final class JsonPayTask extends com.fentenix.pay.mobile.iapppaysecservice.payplugin.sms.SmsHandler {
	final JsonPayCallBack owner;


	JsonPayTask(JsonPayCallBack c, PayActivity activity, String s, String s1, String def, int paytype,
			int finalPrice, String token) {
		super(activity, s, s1, def, paytype, finalPrice, token);
		owner = c;
	}

	@Override
	public final void onResult(String s, String s1) {
		super.onResult(s, s1);
    	if (s.equals("100")) {
    		owner.activity.finished(8888);
    	} else if (s.equals("200")) {
    		owner.activity.finished(1002);
		}
	}
}
