package com.fentenix.pay.mobile.protocol.request;

/** Charge confirmation (charge). */
public class ChargeRequest extends BaseRequest2 {

    public ChargeRequest() {
        // No fields of its own, so the Body is an empty object.
        super(258);
    }
}
