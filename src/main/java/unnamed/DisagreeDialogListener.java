/*
 * Handles the No button of the agreement warning. It logs the same disagree event that the
 * checkbox listener logs, then cancels the dialog, which fires any cancel listener the dialog has.
 */
package unnamed;

import android.content.DialogInterface;

import com.umpay.quickpay.CardPayForm;
import com.umpay.quickpay.EventLogger;
import com.umpay.quickpay.LogTags;

/**
 * "协议"-->"警告"，"否"按钮的单击监听器
 */
public final class DisagreeDialogListener implements DialogInterface.OnClickListener {
	final CardPayForm form;

	public DisagreeDialogListener(CardPayForm cardPayForm) {
		this.form = cardPayForm;
	}

	public void onClick(DialogInterface dialog, int which) {
		EventLogger.logEvent(form.activity, LogTags.getTag(CardPayForm.class),
				"10100018", "不同意", false);
		// 忽略掉
		dialog.cancel();
	}

}
