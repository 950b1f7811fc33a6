/*
 * Polls the running tasks about every 10 seconds while the app stays in front, reporting
 * foreground to the ActivityMonitor and stamping the current time into the "app_flag" preferences
 * on each pass. When no task has both its top and base activity in this app's package, it reports
 * background and the thread ends for good.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.SignatureUtil;
import com.fentenix.pay.report.ActivityMonitor;

import java.util.Iterator;

public final class ForegroundMonitorThread extends Thread {

	final ActivityMonitor payManager;
	final Activity activity;

	public ForegroundMonitorThread(ActivityMonitor payManager, Activity activity) {
		super();
		this.payManager = payManager;
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The single editor is reused on every pass, and commit writes synchronously, so
		// "end_time" holds the last time the app was seen in front.
		SharedPreferences.Editor editor = this.activity.getSharedPreferences(
				"app_flag", 0).edit();

		while (true) {
			// 应用的任务是否同时处于栈顶和栈底
			boolean isForeground = false;
			Iterator<ActivityManager.RunningTaskInfo> iterator = ((ActivityManager) this.activity
					.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(100).iterator();
			while (iterator.hasNext()) {
				ActivityManager.RunningTaskInfo info = iterator.next();
				if (info.topActivity.getPackageName().equals(this.activity.getPackageName())
						&& info.baseActivity.getPackageName().equals(this.activity.getPackageName())) {
					isForeground = true;
					break;
				}
			}
			if (isForeground) {
				try {
					ActivityMonitor.setForeground(this.payManager, true);

					editor.putString("end_time", SignatureUtil.getCurrentTime());
					editor.commit();

					Thread.sleep(10000);
				} catch (Exception e) {
					Logger.debug(e.toString());
				}
			} else {
				ActivityMonitor.setForeground(this.payManager, false);
				return;
			}
		}
	}

}
