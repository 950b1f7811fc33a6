package com.fentenix.pay.mobile.protocol.request;

import com.fentenix.pay.mobile.protocol.data.PassportData;

/** Binds the session's user to the registered open-id account (passport). */
public class PassportBindRequest extends BaseRequest2 {
    public String data;

    public PassportBindRequest() {
        super(5);
    }

    public PassportBindRequest init() {
        // Clears data so a reused request does not resend the last bound name.
        data = null;
        return this;
    }

    public void setPassportData(PassportData passportData) {
        // A null PassportData clears the name.
        this.data = passportData == null ? null : passportData.data;
    }
}
