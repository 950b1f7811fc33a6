package com.fentenix.pay.mobile.protocol.response;

/** Key exchange reply: the server's key and its index; updateUrl when the client is out of date. */
public class PassportTmpKeyResponse extends BaseResponse {
    public String tmpKey;
    /**
     * The index says which server key tmpKey is; keep the two together.
     */
    public int tmpKeyIndex;
    public String updateUrl;
}
