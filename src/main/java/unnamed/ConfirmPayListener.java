package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;
import com.fentenix.pay.mobile.protocol.schema.PayTypeInfo;
import com.fentenix.pay.mobile.ui.activity.SelectCardAmountActivity;

/** Card value below the order: charges the card to the balance first. */
public class ConfirmPayListener extends DialogButtonListener {
	final SelectCardAmountActivity activity;
	final PayTypeInfo schema;
	final String cardno;
	final String cardpwd;
	final String cardType;
	/**
	 * All values are captured when the dialog is built; later edits on the screen do not change
	 * what gets submitted.
	 */
	final int points;

	public ConfirmPayListener(SelectCardAmountActivity a, PayTypeInfo s, String no, String pwd, String type, int p) {
		activity = a;
		schema = s;
		cardno = no;
		cardpwd = pwd;
		cardType = type;
		points = p;
	}

	@Override
	public void onDlgClick(View v) {
		activity.submitCharge(schema, cardno, cardpwd, cardType, points);
	}
}
