/*
 * Callback that opens ChargeActivity with an explicit intent. It uses the activity of the
 * PayActivity held by the owning RechargeSkipClickListener as the starting context.
 */
package unnamed;

import android.content.Intent;

import com.fentenix.pay.mobile.iapppaysecservice.activity.ICallBack;
import com.fentenix.pay.mobile.ui.activity.ChargeActivity;

final class ChargeActivityLauncher implements ICallBack{

    final RechargeSkipClickListener owner;

    ChargeActivityLauncher(RechargeSkipClickListener skipClickListener) {
    	owner = skipClickListener;
    }

    @Override
    public final void onCallBack() {
        Intent intent = new Intent();
        intent.setClass(owner.activity.mActivity, ChargeActivity.class);
        owner.activity.mActivity.startActivity(intent);
    }
}
