package com.fentenix.pay.mobile.protocol.response;

/** Application check id reply. */
public class AcidResponse extends BaseResponse {
    /**
     * Null when the Body has no acid key.
     */
    public String acid;

    public String getAcid() {
        return acid;
    }
}
