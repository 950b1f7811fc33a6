/*
 * Handler that turns download progress into a dialog message. On a message whose what is 1, it
 * reads the task's downloaded and total sizes and shows the percentage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.fentenix.pay.mobile.iapppaysecservice.task.DownloadTask;

public final class DownloadProgressHandler extends Handler {
	final DownloadTask downloadTask;

	public DownloadProgressHandler(DownloadTask task) {
		downloadTask = task;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			// The percentage uses float division then truncation, so 512 of 2048 gives 25; values
			// above 100 are shown as 100.
			int percentage = (int) ((float) DownloadTask
					.getDownloadedSize(downloadTask) / DownloadTask.getTotalSize(downloadTask) * 100F);
			downloadTask.progressDialog.setMessage("已下载 "
					+ (percentage <= 100 ? percentage : 100) + "%");
			break;
		}
	}
}
