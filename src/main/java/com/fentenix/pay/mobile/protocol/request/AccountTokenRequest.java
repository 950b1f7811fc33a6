package com.fentenix.pay.mobile.protocol.request;

/** Card pay or card charge (account); cardPassword encrypted with the session key. */
public class AccountTokenRequest extends BaseRequest2 {
    /**
     * Every public field goes into the Body; int fields are sent as 0 even when never set.
     */
    public int payType;
    public int price;
    public String pricingId;
    public String cardNumber;
    public String cardPassword;
    public String cardType;
    public int cardAmount;
    public String feeInfo;
    public String resultMessage;

    public AccountTokenRequest() {
        super(515);
    }
}
