package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.ui.activity.ServiceCenterActivity;

/** The service center's back header: closes the page. */
public final class CloseServiceListener implements View.OnClickListener {
	final ServiceCenterActivity activity;

	public CloseServiceListener(ServiceCenterActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		// Finishing returns to the activity below it in the back stack.
		activity.finish();
	}
}
