/*
 * Handles the confirm tap in BindSureDialog: a non-empty account name closes the dialog and starts
 * BindSureDialog.searchMobile with that name, and an empty name only shows a toast, leaving the
 * dialog open.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fentenix.openid.BindSureDialog;

public final class BindSureClickListener implements android.view.View.OnClickListener {
	final BindSureDialog dialog;

	public BindSureClickListener(final BindSureDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View view) {
		final String string = dialog.userNameET.getEditableText().toString();
		if (!TextUtils.isEmpty((CharSequence) string)) {
			// Dismissed before the search starts, so the search is not tied to this dialog staying
			// visible.
			dialog.dismiss();
			BindSureDialog.searchMobile(dialog, string);
			return;
		}
		Toast.makeText(dialog.activity, "请输入账号名称", Toast.LENGTH_SHORT).show();
	}
}
