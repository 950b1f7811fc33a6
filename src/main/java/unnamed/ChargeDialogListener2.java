package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;
import com.fentenix.pay.mobile.ui.activity.ChargeActivity;

/** CP charge abandoned: the game gets "cancelled". */
public final class ChargeDialogListener2 extends DialogButtonListener {
	final ChargeActivity activity;

	public ChargeDialogListener2(ChargeActivity a) {
		activity = a;
	}

	@Override
	public void onDlgClick(View v) {
		// The result goes out through PayActivity's shared instance, not this screen.
		PayActivity.getInstance().finished(1003);
	}
}
