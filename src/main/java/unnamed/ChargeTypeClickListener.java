/*
 * On click, passes PayTypeSelector2.selectPayType the hub's last pay type together with a
 * '#'-joined string of types.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.ui.activity.PayHubActivity;

public final class ChargeTypeClickListener implements View.OnClickListener{

	final PayHubActivity activity;
	public ChargeTypeClickListener(PayHubActivity a){
		activity = a;
	}
	
	@Override
	public void onClick(View v)
	{
		// The last-used type leads the string and each entry of firstTypeList follows in order.
		// For example, type 5 with the list [3, 9] gives "5#3#9".
		String types = "" + activity.lastPayType.type;
		for (Object paytype : PayActivity.getInstance().firstTypeList) {
			types = types + "#" + paytype;
		}
		com.fentenix.pay.mobile.ui.activity.PayTypeSelector2.selectPayType(PayActivity
				.getInstance(), activity.lastPayType, types);
	}

}
