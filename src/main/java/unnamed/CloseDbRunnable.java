/*
 * Closes the event logger's database on whatever thread runs it, so the close can be posted to a
 * worker thread.
 */
package unnamed;

import com.umpay.quickpay.EventLogger;

/**
 * 在子线程中关闭数据库
 */
public final class CloseDbRunnable implements Runnable {
		public CloseDbRunnable(){
		}

		public void run() {
			new StringBuilder().append("开启子线程").append(
					Thread.currentThread().getId()).append("关闭数据库");
			EventLogger.closeDatabase();
		}

	}
