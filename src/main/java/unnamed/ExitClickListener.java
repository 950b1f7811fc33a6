/*
 * OK handler for InitCallback's failure dialog that finishes the pay activity's host Activity,
 * ending the pay flow after a failed init.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.StartTask;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;

final class ExitClickListener extends DialogButtonListener {
	final InitCallback owner;

	ExitClickListener(InitCallback callback) {
		super();
		this.owner = callback;
	}

	@Override
	public final void onDlgClick(View v) {
		StartTask.getPayActivity(this.owner.host).mActivity.finish();
	}
}
