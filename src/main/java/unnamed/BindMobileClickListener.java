/*
 * Handles the tap that asks for a verification code in the bind-mobile dialog. It reads the phone
 * field, checks it through BindMobileDialog.validatePassword, then starts the dialog's resend
 * timer and requests a code through IpayAccountApi; on bad input it shows an error toast.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fentenix.openid.BindMobileDialog;
import com.fentenix.openid.IpayAccountApi;

public final class BindMobileClickListener implements View.OnClickListener {
	final BindMobileDialog dialog;

	public BindMobileClickListener(final BindMobileDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View view) {
		final String string = dialog.phoneEdit.getEditableText().toString();
		if (!TextUtils.isEmpty((CharSequence) string)) {
			// The timer is started before the request is sent, so it starts regardless of how the
			// request ends.
			if (BindMobileDialog.validatePassword(dialog, BindMobileDialog.getActivity(dialog), string)) {
				BindMobileDialog.getVCodeTimer(dialog).start();
				IpayAccountApi.getInstance().getVCode(BindMobileDialog.getActivity(dialog), string);
				return;
			}
			Toast.makeText(BindMobileDialog.getActivity(dialog), "请输入有效手机号码！", Toast.LENGTH_SHORT).show();
			// Only a non-empty but rejected number is cleared from the field; an empty field just
			// gets the toast.
			dialog.phoneEdit.setText("");
			return;
		}
		Toast.makeText(BindMobileDialog.getActivity(dialog), "请输入有效手机号码！", Toast.LENGTH_SHORT).show();
	}
}
