package com.fentenix.pay.mobile.protocol.response;

/** App version reply for the open-id module. */
public class VersionResponse extends BaseResponse {
    /**
     * Every getter below returns its field unchanged; nothing is checked or converted here.
     */
    public String appVersion;
    public String dlUrl;
    public int ifMust;
    public int apkSize;

    public String getAppVersion() {
        return appVersion;
    }

    public String getDlUrl() {
        return dlUrl;
    }

    public int getIfMust() {
        return ifMust;
    }

    public int getApkSize() {
        return apkSize;
    }
}
