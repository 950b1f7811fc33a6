/*
 * Dialog button handler that, on each click, builds a new DownloadTask for the stored argument
 * string in the pay activity's context. It passes the begin-session callback to that task and then
 * runs it.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.StartTask;
import com.fentenix.pay.mobile.iapppaysecservice.task.DownloadTask;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;

public final class StartTaskClickListener extends DialogButtonListener {
	final StartTask owner;
	final String argument;
	final StartTask.BegSessionCallback callback;

	public StartTaskClickListener(StartTask startTask,
			String argument, StartTask.BegSessionCallback callback) {
		super();
		this.owner = startTask;
		this.argument = argument;
		this.callback = callback;
	}

	@Override
	public final void onDlgClick(View view) {
		DownloadTask task = new DownloadTask(
				StartTask.getPayActivity(this.owner).mActivity, this.argument);

		// The callback is attached before execute, so it is in place when the task starts.
		task.setCallback(this.callback);
		task.execute(new Void[0]);
	}
}
