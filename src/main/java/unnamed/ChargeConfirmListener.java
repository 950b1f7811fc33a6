package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.protocol.schema.PayTypeInfo;
import com.fentenix.pay.mobile.ui.activity.SelectCardAmountActivity;

/** Card value above the order: pays the order, the rest goes to the balance. */
public final class ChargeConfirmListener extends ConfirmPayListener {
	public ChargeConfirmListener(SelectCardAmountActivity a, PayTypeInfo s, String no, String pwd, String type, int p) {
		super(a, s, no, pwd, type, p);
	}

	@Override
	public void onDlgClick(View v) {
		// Same card details as the parent, but this calls submitPayment instead of submitCharge.
		activity.submitPayment(schema, cardno, cardpwd, cardType, points);
	}
}
