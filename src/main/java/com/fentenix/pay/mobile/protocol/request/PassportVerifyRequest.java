package com.fentenix.pay.mobile.protocol.request;

/** Silent registration of a new user (passport): the server answers with the new user's name. */
public class PassportVerifyRequest extends BaseRequest2 {
    public String registerType;

    public PassportVerifyRequest() {
        super(3);
    }

    public void prepareHeader() {
        // The message id goes back to 0 for this request.
        seq = 0;
    }

    public void prepareBody() {
        // Without this call, registerType is absent from the Body.
        registerType = "silent";
    }
}
