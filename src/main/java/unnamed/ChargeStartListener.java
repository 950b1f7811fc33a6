/*
 * ICallBack that, when invoked, starts ChargeActivity from the PayHubActivity given at
 * construction, using an explicit intent that carries no extras.
 */
package unnamed;

import android.content.Intent;

import com.fentenix.pay.mobile.iapppaysecservice.activity.ICallBack;
import com.fentenix.pay.mobile.ui.activity.ChargeActivity;
import com.fentenix.pay.mobile.ui.activity.PayHubActivity;

public final class ChargeStartListener implements ICallBack{

	final PayHubActivity activity;
	public ChargeStartListener(PayHubActivity a){
		activity = a;
	}
	
	@Override
	public void onCallBack() {
		Intent intent=new Intent();
		intent.setClass(activity, ChargeActivity.class);
		activity.startActivity(intent);
	}
	
}
