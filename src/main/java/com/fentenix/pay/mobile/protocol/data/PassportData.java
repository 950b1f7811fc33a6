package com.fentenix.pay.mobile.protocol.data;

/** The open-id user name that a passport bind attaches to the session's user. */
public class PassportData {
    /**
     * Copied into PassportBindRequest.data by setPassportData; null means no name.
     */
    public String data;

    public void setData(String data) {
        this.data = data;
    }
}
