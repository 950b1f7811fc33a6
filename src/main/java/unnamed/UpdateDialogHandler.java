/*
 * Message handler for the update dialog that maps codes to actions. 1008 sets state 2. 1007 sets
 * state 1 and copies the download thread's current and total lengths before refreshing progress.
 * 1110 only refreshes progress. 17174 measures the progress bar to set the percent-text cursor
 * limits. Other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selrovan.usersdk.UpdateDialogActivity;

public final class UpdateDialogHandler extends Handler{
	final UpdateDialogActivity activity;

	public UpdateDialogHandler(UpdateDialogActivity activity,Looper looper) {
		super(looper);
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 1008:
			UpdateDialogActivity.setStateFor(this.activity,2);
			break;
		case 1007:
			UpdateDialogActivity.setStateFor(this.activity,1);
			// Without a download thread the previous sizes are kept and the progress is redrawn
			// from them.
			if(this.activity.downloadThread != null) {
				this.activity.downloadedSize = this.activity.downloadThread.crt_length;
				this.activity.totalSize = this.activity.downloadThread.file_length;
			}
			UpdateDialogActivity.updateProgress(this.activity);
			break;
		case 1110:
			UpdateDialogActivity.updateProgress(this.activity);
			break;
		case 17174:
			// retry until the progress bar has been laid out
			this.activity.cursorMaxWidth = this.activity.progressBar.getWidth();
			this.activity.cursorMargin = this.activity.percentText.getWidth();
			if(this.activity.cursorMaxWidth>0) {
				// The limits are integer percentages: a 400 px bar with 80 px text gives 80*50/400
				// = 10 as the minimum and 90 as the maximum.
				this.activity.cursorMinPercent = this.activity.cursorMargin*50/this.activity.cursorMaxWidth;
				this.activity.cursorMaxPercent = 100 - this.activity.cursorMinPercent;
			} else {
				this.activity.progressHandler.sendEmptyMessageDelayed(17174, 500);
			}
			break;
		}
	}
}
