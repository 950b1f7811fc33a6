package com.fentenix.pay.mobile.protocol.request;

/** Pay result query by orderId, or card charge query by cardInfo (account). */
public class AccountBindRequest extends BaseRequest2 {
    public String orderId;
    public String cardInfo;

    public AccountBindRequest() {
        // Both queries use CommandID 516; an unset orderId or cardInfo stays out of the Body.
        super(516);
    }

    public void setCardInfo(String cardInfo) {
        this.cardInfo = cardInfo;
    }
}
