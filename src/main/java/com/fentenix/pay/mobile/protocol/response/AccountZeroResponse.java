package com.fentenix.pay.mobile.protocol.response;

/** Wallet pay reply: resultStatus 0 = paid. */
public class AccountZeroResponse extends BaseResponse {
    public int resultStatus;
}
