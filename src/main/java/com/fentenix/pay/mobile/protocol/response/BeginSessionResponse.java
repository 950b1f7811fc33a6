package com.fentenix.pay.mobile.protocol.response;

/** Begin session reply. */
public class BeginSessionResponse extends BaseResponse {
    public String userId;
    /**
     * String fields stay null when their key is missing.
     */
    public String tokenId;
    public String cfgVersion;
    public String clientUpdateUrl;
    /**
     * 0 when the Body has no clientUpdateCode.
     */
    public int clientUpdateCode;

    public String getUserId() {
        return userId;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getCfgVersion() {
        return cfgVersion;
    }

    public String getClientUpdateUrl() {
        return clientUpdateUrl;
    }

    public int getClientUpdateCode() {
        return clientUpdateCode;
    }
}
