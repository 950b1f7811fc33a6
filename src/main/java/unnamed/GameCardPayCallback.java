package unnamed;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayCallback2;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery;
import com.fentenix.pay.mobile.protocol.request.AccountTokenRequest;
import com.fentenix.pay.mobile.protocol.response.AccountTokenResponse;
import com.fentenix.pay.mobile.ui.activity.SelectCardAmountActivity;

/** Game card order accepted: remembers the card type and polls the order's result. */
public final class GameCardPayCallback implements PayCallback2 {
	final SelectCardAmountActivity activity;
	final String cardType;
	final AccountTokenRequest request;

	public GameCardPayCallback(SelectCardAmountActivity a, String type, AccountTokenRequest req) {
		activity = a;
		cardType = type;
		request = req;
	}

	@Override
	public void PCallBack(Object obj) {
		PayActivity.getInstance().mHelper.putString("gamecard_fast_pay_type", cardType);
		new PayResultQuery(PayActivity.getInstance()).queryPayResult2(8, ((AccountTokenResponse) obj).transId, 0);
	}
}
