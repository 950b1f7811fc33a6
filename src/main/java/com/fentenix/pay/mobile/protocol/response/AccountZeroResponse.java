package com.fentenix.pay.mobile.protocol.response;

/** Wallet pay reply: resultStatus 0 = paid; a reply without one (a refusal) is not. */
public class AccountZeroResponse extends BaseResponse {
    /**
     * -1 marks a missing resultStatus, so such a reply never reads as paid.
     */
    public int resultStatus = -1;
}
