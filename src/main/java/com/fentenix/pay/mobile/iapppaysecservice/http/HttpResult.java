package com.fentenix.pay.mobile.iapppaysecservice.http;

import com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy;

/**
 * A reply of the payment server: its body and its Body-Sign header. The key exchange's reply (0x8301) is
 * signed with the body's digest alone, every other reply with MD5(sessionKey + body + sessionKey).
 */
public class HttpResult {
    private final String content;
    private final String bodySign;
    private int commandId;

    public HttpResult(String content, String bodySign) {
        this.content = content;
        this.bodySign = bodySign;
    }

    public String getContent() {
        return content;
    }

    /**
     * Must be set before verifySign; while it is 0, the reply is checked with the session key.
     */
    public void setCommandId(int commandId) {
        this.commandId = commandId;
    }

    public boolean verifySign(String randomKey) {
        // 0x8000 | 769 is 0x8301, the key exchange's reply. It is checked by its body digest
        // alone.
        String expected = commandId == (0x8000 | 769) ? DesProxy.digest(content)
                : DesProxy.signWithKey(content, randomKey);
        // A missing Body-Sign header or a null expected value fails the check. Case is ignored.
        return expected != null && expected.equalsIgnoreCase(bodySign);
    }
}
