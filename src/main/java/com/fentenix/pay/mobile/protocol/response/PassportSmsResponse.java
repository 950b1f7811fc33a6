package com.fentenix.pay.mobile.protocol.response;

/** User auth reply: balance in fen, activeState 1 = active account. */
public class PassportSmsResponse extends BaseResponse {
    /**
     * In fen, so a balance of 150 is 1.50 yuan.
     */
    public int balance;
    public int activeState;
    public String loginName;
    public String userId;
    public String userName;
}
