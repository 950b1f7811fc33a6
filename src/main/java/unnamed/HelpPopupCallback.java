/*
 * Handles clicks inside the help popup. It logs a help event, then the view currently shown by the
 * activity's view manager if there is one, then the clicked view's class as a click.
 */
package unnamed;

import android.view.View;

import com.umpay.quickpay.EventLogger;
import com.umpay.quickpay.LogTags;
import com.umpay.quickpay.CardPayForm;
import com.umpay.quickpay.ViewClickCallback;

final class HelpPopupCallback implements ViewClickCallback {
	/**
	 * Used only to reach the form and, through it, the activity.
	 */
	final HelpClickListener owner;

	HelpPopupCallback(HelpClickListener helpClickListener) {
		this.owner = helpClickListener;
	}

	@Override
	public final void onViewClick(View v) {
		EventLogger.logEvent(owner.form.activity, LogTags
				.getTag(CardPayForm.class), "10100022",
				false);
		View currentView = owner.form.activity.getViewManager().getCurrentView();
		// With no current view, only the help event and the click are logged.
		if (currentView != null) {
			EventLogger.logView(owner.form.activity, LogTags.getTag(currentView
					.getClass()));
		}
		EventLogger.logClick(LogTags.getTag(v.getClass()));

	}
}
