/*
 * Click listener that dismisses the bind-sure dialog it holds whenever its view is clicked.
 */
package unnamed;

import android.view.View;

import com.fentenix.openid.BindSureDialog;

public final class BindSureDismissListener implements android.view.View.OnClickListener {
	final BindSureDialog dialog;

	public BindSureDismissListener(final BindSureDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View view) {
		dialog.dismiss();
	}
}
