package unnamed;

import android.content.Intent;

import com.fentenix.pay.mobile.iapppaysecservice.activity.ICallBack;
import com.fentenix.pay.mobile.ui.activity.ChargeActivity;
import com.fentenix.pay.mobile.ui.activity.MiniPayHubActivity;

/** The charge-type list is in: opens the recharge screen from the mini cashier. */
public final class OpenChargeCallback implements ICallBack {
	final MiniPayHubActivity activity;

	public OpenChargeCallback(MiniPayHubActivity a) {
		activity = a;
	}

	@Override
	public void onCallBack() {
		// Called only after the charge-type list has loaded, so ChargeActivity can read it when it
		// opens.
		activity.startActivity(new Intent(activity, ChargeActivity.class));
	}
}
