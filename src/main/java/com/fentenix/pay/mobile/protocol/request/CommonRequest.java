package com.fentenix.pay.mobile.protocol.request;

import org.json.JSONObject;

import com.fentenix.pay.mobile.protocol.body.BodyInfo;

/** Begin session (passport, CommandID 1): the session key encrypted for the server, the session type and the device. */
public class CommonRequest extends BaseRequest2 {
    public String deviceInfo;
    public String encryptKey;
    public int sessionType;
    /**
     * Private, so the reflective Body skips it; toJson adds it under "terminal".
     */
    private BodyInfo body;

    public CommonRequest() {
        super(1);
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public void setBody(BodyInfo body) {
        this.body = body;
    }

    @Override
    public String toJson() throws Exception {
        // Reparses the base JSON to add to its Body; a null body sends no terminal key.
        JSONObject json = new JSONObject(super.toJson());
        if (body != null) json.getJSONObject("Body").put("terminal", body.toJson());
        return json.toString();
    }
}
