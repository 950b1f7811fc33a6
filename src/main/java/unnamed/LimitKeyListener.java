package unnamed;

import android.text.InputType;
import android.text.method.NumberKeyListener;

import com.fentenix.pay.mobile.ui.activity.BaseActivity;

/** Card number and password input: digits and letters. */
public final class LimitKeyListener extends NumberKeyListener {
	final BaseActivity activity;

	public LimitKeyListener(BaseActivity a) {
		activity = a;
	}

	@Override
	protected char[] getAcceptedChars() {
		// Only ASCII letters and digits; any other typed character is dropped.
		return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
	}

	@Override
	public int getInputType() {
		// Text class so the keyboard shows letters rather than a number pad.
		return InputType.TYPE_CLASS_TEXT;
	}
}
