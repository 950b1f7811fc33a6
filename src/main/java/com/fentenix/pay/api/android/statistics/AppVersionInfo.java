package com.fentenix.pay.api.android.statistics;

/** A newer app version that the server offers: its download URL, size (MB) and whether it is a must (1). */
public class AppVersionInfo {
	private String appVersion;
	private String dlUrl;
	/**
	 * 1 means the update is a must.
	 */
	private int ifMust;
	/**
	 * Whole MB only, so a fractional size cannot be held.
	 */
	private int apkSize;

	public String getAppVersion() { return appVersion; }

	public void setAppVersion(String appVersion) { this.appVersion = appVersion; }

	public String getDLUrl() { return dlUrl; }

	public void setDLUrl(String dlUrl) { this.dlUrl = dlUrl; }

	public int getIfMust() { return ifMust; }

	public void setIfMust(int ifMust) { this.ifMust = ifMust; }

	public int getApkSize() { return apkSize; }

	public void setApkSize(int apkSize) { this.apkSize = apkSize; }
}
