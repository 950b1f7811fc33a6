package com.fentenix.pay.mobile.protocol.request;

/** Notice query for the open-id module. */
public class AfficheQueryRequest extends BaseRequest2 {
    public String acid;
    public String networkType;
    public String appId;

    public AfficheQueryRequest() {
        super(17);
    }

    public void setAcid(String acid) {
        this.acid = acid;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Returns the same object unchanged; nothing is set or checked, so unset fields stay out of
     * the Body.
     */
    public AfficheQueryRequest prepare() {
        return this;
    }
}
