/*
 * Handles the reply to the config request for StartTask. On success it stores the config version
 * and, when the reply carries entries, copies each of them into the config preferences along with
 * a fixed client_version. On failure it reports the error code and finishes the host activity.
 */
package unnamed;

import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.protocol.response.PassportTokenResponse;
import com.fentenix.pay.mobile.iapppaysecservice.StartTask;
import com.fentenix.pay.mobile.iapppaysecservice.task.TaskCallback;
import com.fentenix.pay.report.EventReporter;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

import java.util.Map;

public final class ConfigCallback implements TaskCallback {
	final StartTask host;

	public ConfigCallback(StartTask startTask) {
		super();
		this.host = startTask;
	}

	@Override
	public final void onPostExeute(BaseResponse response) {
		if (response != null && response.getCode() == 0) {
			Logger.debug("StartTask", "getConfig()", "getConfig success");
			PassportTokenResponse tokenResponse = (PassportTokenResponse) response;
			// The version is read back from StartTask, where ConfigLoaderThread sets it through
			// setCfgVersion, and it is stored even when the map turns out empty.
			StartTask.getConfigPrefs(this.host).putString("CfgVersion",
					StartTask.getCfgVersion(this.host));
			Map<String, String> configMap = tokenResponse.getConfigMap();
			// A null or empty map leaves the stored entries and client_version untouched.
			if (configMap != null && configMap.size() > 0) {
				StartTask.getConfigPrefs(this.host).putAll(configMap);
				StartTask.getConfigPrefs(this.host).putString("client_version", "3.3.2.3");
			}
		} else {
			// A null reply gives the text "error", so the reported value is "config#error", or
			// "config#5" for code 5.
			String errorCode = ((response) == null?"error":""+response.getCode());
			EventReporter.getInstance(StartTask.getPayActivity(this.host).mActivity).reportWithValue(1103,
					"config#" +errorCode);
			StartTask.getPayActivity(this.host).mActivity.finish();
		}
	}

	@Override
	public final void onPreExecute() {
	}
}
