package com.fentenix.pay.mobile.protocol.request;

/** Config request (passport): the client's config version. */
public class PassportTokenRequest extends BaseRequest2 {
    public String cfgVersion;

    public PassportTokenRequest() {
        super(2);
    }

    public void setCfgVersion(String cfgVersion) {
        // A null version is left out of the Body.
        this.cfgVersion = cfgVersion;
    }
}
