package com.fentenix.pay.mobile.protocol.response;

/** Card pay or charge reply: the order id. */
public class AccountTokenResponse extends BaseResponse {
    /**
     * Null unless the reply's Body has a transId.
     */
    public String transId;
}
