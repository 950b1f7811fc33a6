package com.fentenix.pay.mobile.protocol.request;

/** End of session (passport). */
public class PassportKeyRequest extends BaseRequest2 {

    public PassportKeyRequest() {
        // CommandID 6; no fields of its own, so the Body is empty.
        super(6);
    }
}
