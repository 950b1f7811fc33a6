package unnamed;

import android.widget.Toast;

import com.fentenix.mpay.main.SDKApi;
import com.fentenix.pay.mobile.iapppaysecservice.activity.ICallBack;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.CardChargeHandler;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayCallback2;
import com.fentenix.pay.mobile.protocol.response.AccountTokenResponse;
import com.fentenix.pay.mobile.ui.activity.ActivityStack;
import com.fentenix.pay.mobile.ui.activity.SelectCardAmountActivity;

/**
 * Phone card (type 2) top-up accepted: polls the card charge until the server has the new balance; then, as after
 * any top-up, back to the cashier (or lead registration in CP charge mode).
 */
public class GameCardChargeCallback implements PayCallback2, ICallBack {
	final SelectCardAmountActivity activity;
	final int cardType;

	public GameCardChargeCallback(SelectCardAmountActivity a) {
		this(a, 2);
	}

	GameCardChargeCallback(SelectCardAmountActivity a, int type) {
		activity = a;
		cardType = type;
	}

	@Override
	public void PCallBack(Object obj) {
		// Passes itself as the ICallBack, so onCallBack runs once the card charge poll is done.
		// obj must be an AccountTokenResponse.
		new CardChargeHandler(PayActivity.getInstance()).startCardCharge(cardType, ((AccountTokenResponse) obj).transId, this);
	}

	@Override
	public void onCallBack() {
		// CP charge mode has no cashier to return to, so registration is led instead.
		if (SDKApi.isCpCharge) {
			PayActivity.getInstance().leadReg();
		} else {
			Toast.makeText(activity, "充值成功", Toast.LENGTH_LONG).show();
			// Only the top activity closes, which takes the user back to the screen below it.
			ActivityStack.getInstance().finishTop();
		}
	}
}
