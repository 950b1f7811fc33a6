package unnamed;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.b_2;
import com.fentenix.pay.mobile.ui.activity.SelectAmountActivity;

public final class WeixinPayTask extends com.fentenix.pay.mobile.iapppaysecservice.payplugin.weixin.b{

	final SelectAmountActivity activity8;
	public WeixinPayTask(SelectAmountActivity activity8, PayActivity activity, b_2 channelInfo, int chargeType, String action) {
		this.activity8 = activity8;
		// The last argument is always null, and the selecting activity is only stored.
		super(activity, channelInfo, chargeType, action, null);
	}
	
}
