/*
 * Click listener that dismisses the bind-mobile dialog it holds whenever its view is clicked.
 */
package unnamed;

import android.view.View;

import com.fentenix.openid.BindMobileDialog;

public final class BindMobileDismissListener implements View.OnClickListener {
	final BindMobileDialog dialog;

	public BindMobileDismissListener(final BindMobileDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View view) {
		dialog.dismiss();
	}
}
