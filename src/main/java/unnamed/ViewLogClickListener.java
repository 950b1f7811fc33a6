/*
 * Logs the view currently shown by the activity's view manager, if any, followed by the clicked
 * view's class as a click event.
 */
package unnamed;

import android.view.View;

import com.umpay.quickpay.CardPayForm;
import com.umpay.quickpay.EventLogger;
import com.umpay.quickpay.LogTags;
import com.umpay.quickpay.ViewClickCallback;

/**
 * 视图点击回调，记录视图及点击日志
 */
public final class ViewLogClickListener implements ViewClickCallback {
	final CardPayForm form;

	public ViewLogClickListener(CardPayForm cardPayForm) {
		this.form = cardPayForm;
	}

	public void onViewClick(View v) {
		// 添加view日志
		View currentView = form.activity.getViewManager().getCurrentView();
		// When the manager has no current view, only the click is logged.
		if (currentView != null) {
			EventLogger.logView(form.activity, LogTags.getTag(currentView
					.getClass()));
		}
		// 添加点击日志
		EventLogger.logClick(LogTags.getTag(v.getClass()));
	}
}
