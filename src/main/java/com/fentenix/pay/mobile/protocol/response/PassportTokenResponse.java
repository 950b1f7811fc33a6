package com.fentenix.pay.mobile.protocol.response;

import java.util.Map;

/** Config reply: the whole config map. */
public class PassportTokenResponse extends BaseResponse {
    public Map<String, String> configMap;

    /**
     * Returns the field itself, not a copy, so edits show here.
     */
    public Map<String, String> getConfigMap() {
        return configMap;
    }
}
