/*
 * Turns a version query response into one VersionCallback call and keeps the new version's details
 * in accountManager.versionInfo. A null response or a non-zero result reports 2183 with the
 * existing versionInfo, and logs the error only when a response exists. A response without a
 * download URL reports 34950 with null. Otherwise versionInfo is filled in and reported with
 * 34950.
 */
package unnamed;

import android.text.TextUtils;

import com.fentenix.openid.VersionCallback;
import com.fentenix.openid.http.IAccountManager;
import com.fentenix.pay.mobile.iapppaysecservice.task.TaskCallback;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.protocol.response.VersionResponse;

/**
 * 版本信息查询回调
 * 
 */
public final class VersionQueryCallback implements TaskCallback {
	final IAccountManager accountManager;
	final VersionCallback callback;

	public VersionQueryCallback(IAccountManager accountManager, VersionCallback callback) {
		this.accountManager = accountManager;
		this.callback = callback;
	}

	@Override
	public final void onPreExecute() {

	}

	@Override
	public final void onPostExeute(BaseResponse resp) {

		if (resp == null || resp.getResultCode() != 0) {
			if (resp != null) {
				Logger.debug("查询最新版本信息失败:" + resp.getErrorMsg());
			}
			callback.onCallBack(2183, accountManager.versionInfo);
			return;
		}
		VersionResponse response = (VersionResponse) resp;
		if (response == null) {
			return;
		}

		String appVersion = response.getAppVersion();
		String dlUrl = response.getDlUrl();
		int ifMust = response.getIfMust();
		int apkSize = response.getApkSize();

		// An empty download URL returns before versionInfo is changed, so any values stored
		// earlier are kept.
		if (TextUtils.isEmpty(dlUrl)) {
			callback.onCallBack(34950, null);
			return;
		}

		// All four fields are written before the callback, so the receiver gets size, must-update
		// flag, URL and version together.
		accountManager.versionInfo.setApkSize(apkSize);
		accountManager.versionInfo.setIfMust(ifMust);
		accountManager.versionInfo.setDLUrl(dlUrl);
		accountManager.versionInfo.setAppVersion(appVersion);

		String msg = "AppVersion:" + appVersion + "//ApkSize:" + apkSize
				+ "//IfMust: " + ifMust + "//DLUrl:" + dlUrl;

		Logger.debug("获取最新版本信息：" + msg);
		callback.onCallBack(34950,
				accountManager.versionInfo);
	}
}
