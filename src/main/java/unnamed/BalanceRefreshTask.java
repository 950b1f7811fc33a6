package unnamed;

import android.text.TextUtils;

import com.fentenix.mpay.main.SDKApi;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.ui.activity.SelectAmountActivity;

public final class BalanceRefreshTask extends com.fentenix.pay.mobile.iapppaysecservice.payplugin.tenpay.TenPayHandler
{

	final SelectAmountActivity activity;

	public BalanceRefreshTask(SelectAmountActivity selectamountactivity, PayActivity paySm1, com.fentenix.pay.mobile.protocol.request.PayRequest album)
	{
		super(paySm1, album);
		activity = selectamountactivity;
	}

	@Override
	public final void onResult(String s, String s1)
	{
		// Returns when both strings are set; otherwise the charged amount is added to the shared balance.
		if(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s1))
		{
			return;
		}
		// Both branches add to the balance the same way; only the choice of finishAll or finishTop
		// depends on isCpCharge.
		if(SDKApi.isCpCharge)
		{
			PayActivity.getInstance().mBalance = PayActivity.getInstance().mBalance + SelectAmountActivity.getAmountFen(activity);
			com.fentenix.pay.mobile.ui.activity.ActivityStack.getInstance().finishAll();
			return;
		} else
		{
			PayActivity.getInstance().mBalance = PayActivity.getInstance().mBalance + SelectAmountActivity.getAmountFen(activity);
			com.fentenix.pay.mobile.ui.activity.ActivityStack.getInstance().finishTop();
			return;
		}
	}
}
