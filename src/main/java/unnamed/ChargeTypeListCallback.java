package unnamed;

import android.widget.LinearLayout;

import com.fentenix.pay.mobile.iapppaysecservice.activity.ICallBack;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.protocol.schema.PayTypeInfo;
import com.fentenix.pay.mobile.ui.activity.ChargeActivity;
import com.fentenix.pay.mobile.ui.activity.ChargeListView;
import com.fentenix.pay.mobile.ui.util.ResourceUtil;

/** Fills the recharge screen with the charge types of the account log reply that this device can use. */
public final class ChargeTypeListCallback implements ICallBack {
	final ChargeActivity activity;

	public ChargeTypeListCallback(ChargeActivity a) {
		activity = a;
	}

	@Override
	public void onCallBack() {
		// Cleared first so a repeated callback does not add the types twice.
		activity.chargeTypes.clear();
		// Without charge types the list stays empty, but the view is still rebuilt.
		if (PayActivity.getInstance().mGetChargeListMsgResponse.getChargeTypes() != null) {
			for (PayTypeInfo type : PayActivity.getInstance().mGetChargeListMsgResponse.getChargeTypes()) {
				// The server's order is kept; only types this device cannot use are dropped.
				if (ChargeActivity.isPayTypeAvailable(activity, type.getTypeId())) {
					activity.chargeTypes.add(type);
				}
			}
		}
		LinearLayout list = (LinearLayout) activity.findViewById(ResourceUtil.getId(activity, "ll_charge_listview"));
		// Old rows are removed so only one list view is ever shown.
		list.removeAllViews();
		list.addView(new ChargeListView(activity, activity.chargeTypes).createView());
	}
}
