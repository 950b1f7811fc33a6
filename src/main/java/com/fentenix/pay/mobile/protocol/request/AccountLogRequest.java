package com.fentenix.pay.mobile.protocol.request;

/** Charge-type list query (account); imsi encrypted with the session key. */
public class AccountLogRequest extends BaseRequest2 {
    public String imsi;

    public AccountLogRequest() {
        super(517);
    }

    public void setImsi(String imsi) {
        // Sent as given; null leaves imsi out of the Body.
        this.imsi = imsi;
    }
}
