/*
 * Receives a version-check result and builds the text for the update notice. With state 34950 and
 * a non-null AppVersionInfo, the text depends on whether getIfMust() is 1, whether the network
 * type is not "wifi" and whether getApkSize() exceeds 1. The two non-wifi, larger-size cases add a
 * second sentence asking whether to keep downloading. The text is stored in accountApi and shown
 * through UpdateManager; any other state or a null result only dismisses the progress dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

import com.fentenix.openid.IpayAccountApi;
import com.fentenix.openid.UpdateManager;
import com.fentenix.openid.VersionCallback;
import com.fentenix.pay.api.android.statistics.AppVersionInfo;
import com.fentenix.pay.mobile.iapppaysecservice.utils.NetworkUtils;

public final class UpdateCheckCallback implements VersionCallback {

	public UpdateCheckCallback(
		IpayAccountApi accountApi, 
		Activity activity,
		ProgressDialog progressDialog) {
		this.accountApi = accountApi;
		this.activity = activity;
		this.dialog = progressDialog;
	}

	public final void onCallBack(int state, AppVersionInfo response) {
		if (state == 34950) {
			if (response != null) {
				if (response.getIfMust() == 1) {
					if (!NetworkUtils.getNetworkType(this.activity).equals("wifi")) {
						// Strictly greater than 1: with the update mandatory and no wifi, size 2
						// gets both sentences, while size 1 gets only the first.
						if (response.getApkSize() > 1) {
							StringBuilder build = new StringBuilder();
							build.append("当前版本过低，需更新后才能继续使用！");
							build.append("当前下载文件大于1M，检测当前网络为非wifi，是否继续下载？");
							IpayAccountApi.setUpdateMessage(this.accountApi, build.toString());
						} else {
							StringBuilder builder = new StringBuilder();
							builder.append("当前版本过低，需更新后才能继续使用！");
							IpayAccountApi.setUpdateMessage(this.accountApi, builder.toString());
						}
					} else {
						StringBuilder builder = new StringBuilder();
						builder.append("当前版本过低，需更新后才能继续使用！");
						IpayAccountApi.setUpdateMessage(this.accountApi, builder.toString());
					}
				} else if (!NetworkUtils.getNetworkType(this.activity).equals("wifi")) {
					if (response.getApkSize() > 1) {
						StringBuilder builder = new StringBuilder();
						builder.append("检测到新版本，建议更新后再使用。");
						builder.append("当前下载文件大于1M，检测当前网络为非wifi，是否继续下载？");
						IpayAccountApi.setUpdateMessage(this.accountApi,builder.toString());
					} else {
						IpayAccountApi.setUpdateMessage(this.accountApi,"检测到新版本，建议更新后再使用。");
					}
				} else {
					IpayAccountApi.setUpdateMessage(this.accountApi,"检测到新版本，建议更新后再使用。");
				}
				this.dialog.dismiss();
				// The notice reads the text back from accountApi, so every branch above must call
				// setUpdateMessage first.
				new UpdateManager(this.activity).showNoticeDialog(
					IpayAccountApi.getUpdateMessage(this.accountApi),
					this.activity, response);
				this.dialog.dismiss();
			}else {
				this.dialog.dismiss();
				return;
			}
		}else {
			this.dialog.dismiss();
			return;
		}
	}
	
	final IpayAccountApi accountApi;
	final ProgressDialog dialog;
	final Activity activity;
}
