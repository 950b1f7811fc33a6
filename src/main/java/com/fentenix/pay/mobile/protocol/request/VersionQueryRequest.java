package com.fentenix.pay.mobile.protocol.request;

/** App version query for the open-id module. */
public class VersionQueryRequest extends BaseRequest2 {
    public String acid;
    public String appId;
    public String versionName;

    public VersionQueryRequest() {
        // CommandID 18; a null acid, appId or versionName stays out of the Body.
        super(18);
    }

    public void setAcid(String acid) {
        this.acid = acid;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
