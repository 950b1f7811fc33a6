package unnamed;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayCallback2;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery;
import com.fentenix.pay.mobile.protocol.request.AccountTokenRequest;
import com.fentenix.pay.mobile.protocol.response.AccountTokenResponse;
import com.fentenix.pay.mobile.ui.activity.SelectCardAmountActivity;

/** Phone card order accepted: remembers the card type and polls the order's result. */
public final class ChargeResultCallback implements PayCallback2 {
	final SelectCardAmountActivity activity;
	final AccountTokenRequest request;

	public ChargeResultCallback(SelectCardAmountActivity a, AccountTokenRequest req) {
		activity = a;
		request = req;
	}

	@Override
	public void PCallBack(Object obj) {
		PayActivity.getInstance().mHelper.putString("shenzhou_fast_pay_type", request.cardType);
		new PayResultQuery(PayActivity.getInstance()).queryPayResult2(2, ((AccountTokenResponse) obj).transId, 0);
	}
}
