/*
 * AliPayPlugin bound to a SelectAmountActivity. The superclass gets true as its third argument and
 * null as its last, with the channel info, the int value and the action passed through; no
 * behavior is overridden.
 */
package unnamed;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.ChannelInfo;
import com.fentenix.pay.mobile.ui.activity.SelectAmountActivity;

public final class PayAlipayTask extends com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay.AliPayPlugin
{

	final SelectAmountActivity activity;

	public PayAlipayTask(SelectAmountActivity selectamountactivity, PayActivity payactivity, ChannelInfo channelinfo, int i, String action)
	{
		super(payactivity, channelinfo, true, i, action, null);
		activity = selectamountactivity;
	}
}
