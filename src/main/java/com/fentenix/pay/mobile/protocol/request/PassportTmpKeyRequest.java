package com.fentenix.pay.mobile.protocol.request;

/**
 * Key exchange (passport, CommandID 769): the client's key sequence and its two middle keys. The body is
 * signed with the first middle key (tmpKey), which the server reads from the body.
 */
public class PassportTmpKeyRequest extends BaseRequest2 {
    public String deviceInfo;
    public int encryptType;
    public int seq1;
    public int seq2;
    public String midKey1;
    public String midKey2;
    public String version;
    /**
     * transient keeps tmpKey out of the Body; midKey1 already carries that value there.
     */
    public transient String tmpKey;

    public PassportTmpKeyRequest(String deviceInfo, int encryptType, int seq1, int seq2, String midKey1,
            String midKey2, String version) {
        super(769);
        this.deviceInfo = deviceInfo;
        this.encryptType = encryptType;
        this.seq1 = seq1;
        this.seq2 = seq2;
        this.midKey1 = midKey1;
        this.midKey2 = midKey2;
        this.version = version;
        // Equal only as constructed; changing one field alone makes them differ.
        this.tmpKey = midKey1;
    }
}
