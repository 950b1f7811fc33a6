package unnamed;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayCallback2;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery;
import com.fentenix.pay.mobile.protocol.request.AccountTokenRequest;
import com.fentenix.pay.mobile.protocol.response.AccountTokenResponse;
import com.fentenix.pay.mobile.ui.activity.SelectCardAmountActivity;

/** Phone card order accepted: remembers the card type and polls the order's result (its pay type). */
public class ChargeResultCallback implements PayCallback2 {
	final SelectCardAmountActivity activity;
	final AccountTokenRequest request;
	final String cardTypeKey;

	public ChargeResultCallback(SelectCardAmountActivity a, AccountTokenRequest req) {
		// The phone card key; GameCardPayCallback passes its own key, so the two choices are
		// stored apart.
		this(a, req, "shenzhou_fast_pay_type");
	}

	ChargeResultCallback(SelectCardAmountActivity a, AccountTokenRequest req, String key) {
		activity = a;
		request = req;
		cardTypeKey = key;
	}

	@Override
	public void PCallBack(Object obj) {
		// Saved before the poll starts, so the choice stays remembered whatever the query returns.
		PayActivity.getInstance().mHelper.putString(cardTypeKey, request.cardType);
		// obj must be an AccountTokenResponse; any other type throws ClassCastException here.
		new PayResultQuery(PayActivity.getInstance()).queryPayResult2(request.payType, ((AccountTokenResponse) obj).transId, 0);
	}
}
