/*
 * Logs a disagree event for every key event delivered to the agreement warning dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.umpay.quickpay.CardPayForm;
import com.umpay.quickpay.EventLogger;
import com.umpay.quickpay.LogTags;

/**
 * "协议"-->"警告"，对话框的按键监听器
 */
public final class DisagreeKeyListener implements DialogInterface.OnKeyListener {
	final CardPayForm form;

	public DisagreeKeyListener(CardPayForm cardPayForm) {
		this.form = cardPayForm;
	}

	/**
	 * There is no key or action filter, so each key down and key up event adds its own log entry.
	 */
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		EventLogger.logEvent(form.activity, LogTags.getTag(CardPayForm.class),
				"10100018", "不同意", false);
		// Returning false leaves the event unconsumed, so the dialog's default key handling, such
		// as Back closing it, still runs.
		return false;
	}

}
