/*
 * On callback, opens SelectCardAmountActivity with the stored pay type info under TYPE_SCHEMA and
 * MARK_PAY_OR_CHARGE set to 1.
 */
package unnamed;

import android.content.Intent;

import com.fentenix.pay.mobile.iapppaysecservice.activity.ICallBack;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.ui.activity.SelectCardAmountActivity;

public final class ChargeRedirectCallBack implements ICallBack{

	final PayActivity activity;
	final com.fentenix.pay.mobile.protocol.schema.PayTypeInfo typeSchema;
	
	public ChargeRedirectCallBack(PayActivity a, com.fentenix.pay.mobile.protocol.schema.PayTypeInfo info){
		activity = a;
		typeSchema = info;
	}
	
	@Override
	public void onCallBack() {
		// mActivity serves both as the context for setClass and as the caller of startActivity, so
		// it must be set before onCallBack runs.
		Intent intent=new Intent();
		intent.setClass(activity.mActivity, SelectCardAmountActivity.class);
		intent.putExtra("TYPE_SCHEMA", typeSchema);
		intent.putExtra("MARK_PAY_OR_CHARGE", 1);
		activity.mActivity.startActivity(intent);
	}

}
