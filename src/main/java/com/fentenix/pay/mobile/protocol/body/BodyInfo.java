package com.fentenix.pay.mobile.protocol.body;

import org.json.JSONObject;

/** The terminal part of the begin-session body. */
public class BodyInfo {
    private String imsi;
    private String terminalType;
    private String appType;
    private String version;

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public JSONObject toJson() throws Exception {
        JSONObject json = new JSONObject();
        // putOpt skips null values, so unset fields are left out of the terminal object instead of
        // sent as null.
        json.putOpt("imsi", imsi);
        json.putOpt("terminalType", terminalType);
        json.putOpt("appType", appType);
        json.putOpt("version", version);
        return json;
    }
}
