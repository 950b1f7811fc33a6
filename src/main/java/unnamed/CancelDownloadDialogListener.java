/*
 * Cancel button for the download dialog. It reports 0 to the download task's callback, finishes
 * the hosting activity, then deletes the partly downloaded file if it exists.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.task.DownloadTask;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;

public final class CancelDownloadDialogListener extends DialogButtonListener {
	final DownloadTask downloadTask;

	public CancelDownloadDialogListener(DownloadTask task) {
		downloadTask = task;
	}

	@Override
	public final void onDlgClick(View view) {
		DownloadTask.getCallback(downloadTask).onAfterBegSession(0);
		downloadTask.activity.finish();
		if (DownloadTask.getDownloadFile(downloadTask).exists()) {
			DownloadTask.getDownloadFile(downloadTask).delete();
		}
	}
}
