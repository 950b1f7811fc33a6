/*
 * WeixinPayHandler bound to a SelectAmountActivity kept in activity8. The PayActivity, channel
 * info, charge type and action go to the superclass with null as the last argument, and no
 * behavior is overridden.
 */
package unnamed;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.ChannelInfo;
import com.fentenix.pay.mobile.ui.activity.SelectAmountActivity;

public final class WeixinPayTask extends com.fentenix.pay.mobile.iapppaysecservice.payplugin.weixin.WeixinPayHandler{

	final SelectAmountActivity activity8;
	public WeixinPayTask(SelectAmountActivity activity8, PayActivity activity, ChannelInfo channelInfo, int chargeType, String action) {
		super(activity, channelInfo, chargeType, action, null);
		this.activity8 = activity8;
	}
	
}
