package com.fentenix.pay.mobile.protocol.request;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONObject;

/**
 * Base of the payment server's requests: the message envelope
 * {"CommandID","MsgID","NodeType","Version","Version_sdk","TokenID","Body"}; the Body holds the public
 * fields that each request class declares, under their own names.
 */
public abstract class BaseRequest2 {
    public int commandId;
    public int seq;
    public String tokenId;

    protected BaseRequest2(int commandId) {
        this.commandId = commandId;
    }

    /** Sets the message id (the sender's running counter); the command id is fixed per class. */
    public void setCommandId(int msgId) {
        this.seq = msgId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String toJson() throws Exception {
        JSONObject body = new JSONObject();
        // getFields() gives public fields only, inherited ones too; private fields such as
        // CommonRequest.body never reach the Body.
        for (Field f : getClass().getFields()) {
            // Skips the envelope fields declared here, constants, and transient aliases.
            if (f.getDeclaringClass() == BaseRequest2.class || Modifier.isStatic(f.getModifiers())
                    || Modifier.isTransient(f.getModifiers())) continue;
            Object v = f.get(this);
            // Null objects are left out; ints are never null, so they are always sent.
            if (v != null) body.put(f.getName(), v);
        }
        JSONObject json = new JSONObject();
        json.put("CommandID", commandId);
        json.put("MsgID", seq);
        json.put("NodeType", 0);
        // Fixed protocol and SDK versions, the same for every request.
        json.put("Version", "3.3.2");
        json.put("Version_sdk", "3.3.2.3");
        // Without a token the envelope has no TokenID key at all.
        if (tokenId != null) json.put("TokenID", tokenId);
        json.put("Body", body);
        return json.toString();
    }
}
