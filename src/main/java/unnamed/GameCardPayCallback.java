package unnamed;

import com.fentenix.pay.mobile.protocol.request.AccountTokenRequest;
import com.fentenix.pay.mobile.ui.activity.SelectCardAmountActivity;

/** Game card order accepted: as {@link ChargeResultCallback}, remembered as the game card type (type is req's). */
public final class GameCardPayCallback extends ChargeResultCallback {
	public GameCardPayCallback(SelectCardAmountActivity a, String type, AccountTokenRequest req) {
		// Its own key keeps the game card choice apart from the phone card choice.
		super(a, req, "gamecard_fast_pay_type");
	}
}
