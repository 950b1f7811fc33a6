package unnamed;

import android.text.InputType;
import android.text.method.NumberKeyListener;

import com.fentenix.pay.mobile.ui.activity.BaseActivity;

/** Card PIN and amount input: digits only. */
public final class PinKeyListener extends NumberKeyListener {
	final BaseActivity activity;

	public PinKeyListener(BaseActivity a) {
		activity = a;
	}

	@Override
	protected char[] getAcceptedChars() {
		// Only the ten ASCII digits pass; signs, separators and spaces are dropped as they are
		// typed.
		return "0123456789".toCharArray();
	}

	@Override
	public int getInputType() {
		// TYPE_CLASS_NUMBER brings up the numeric keyboard.
		return InputType.TYPE_CLASS_NUMBER;
	}
}
