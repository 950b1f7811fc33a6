package com.fentenix.openid;

import com.fentenix.pay.api.android.statistics.AppVersionInfo;

/**
 * Result of the app version query: 34950 with the newer version (null when none), else 2183.
 */
public interface VersionCallback {
	public void onCallBack(int code, AppVersionInfo info);
}
