package com.fentenix.pay.mobile.protocol.response;

/** Pay result or card charge state: status 0 pending, 1 success, other failed. */
public class AccountBindResponse extends BaseResponse {
    public int status;
    /**
     * Set only when the reply's Body has balance; otherwise 0.
     */
    public int balance;
}
