/*
 * Handles update messages on the Looper of the thread that created it. Message what 1 copies the
 * manager's current progress into its progress bar. Message what 2 installs the downloaded package
 * and then exits the app. Any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.fentenix.openid.UpdateManager;

/**
 * 处理下载新版本apk消息
 * 
 * 
 */
public final class UpdateHandler extends Handler {

	final UpdateManager updateManager;

	public UpdateHandler(UpdateManager updateManager) {
		super();
		this.updateManager = updateManager;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 更新进度
			UpdateManager.getProgressBar(updateManager).setProgress(UpdateManager.getProgress(updateManager));
			break;
		case 2:
			// 下载完成，安装新的apk
			UpdateManager.installApk(updateManager);
			UpdateManager.exitApp();
			break;
		default:
			break;
		}
	}
}
