package unnamed;

import android.text.TextUtils;

import com.fentenix.mpay.main.SDKApi;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.ui.activity.SelectAmountActivity;

public final class BalanceRefreshTask extends com.fentenix.pay.mobile.iapppaysecservice.payplugin.f.a
{

	final SelectAmountActivity activity;

	public BalanceRefreshTask(SelectAmountActivity selectamountactivity, PayActivity paySm1, com.fentenix.pay.mobile.a.c.h album)
	{
		activity = selectamountactivity;
		super(paySm1, album);
	}

	@Override
	public final void a(String s, String s1)
	{
		// Returns when both strings are set; otherwise e(activity) is added to the shared balance.
		if(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s1))
		{
			return;
		}
		// Both branches add to the balance the same way; only the choice of b() or c() depends on
		// isCpCharge.
		if(SDKApi.isCpCharge)
		{
			PayActivity.getInstance().mBalance = PayActivity.getInstance().mBalance + SelectAmountActivity.e(activity);
			com.fentenix.pay.mobile.ui.activity.a.a().b();
			return;
		} else
		{
			PayActivity.getInstance().mBalance = PayActivity.getInstance().mBalance + SelectAmountActivity.e(activity);
			com.fentenix.pay.mobile.ui.activity.a.a().c();
			return;
		}
	}
}
