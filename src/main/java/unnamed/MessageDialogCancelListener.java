package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.ui.CustomDialog;
import com.fentenix.pay.mobile.ui.activity.MessageDialogBuilder;

/** The message dialog's button: closes it. */
public final class MessageDialogCancelListener implements View.OnClickListener {
	final MessageDialogBuilder builder;
	final CustomDialog dialog;

	public MessageDialogCancelListener(MessageDialogBuilder b, CustomDialog d) {
		builder = b;
		dialog = d;
	}

	@Override
	public void onClick(View v) {
		// Only dismisses; nothing is reported to the builder.
		dialog.dismiss();
	}
}
