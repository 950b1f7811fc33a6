package com.fentenix.pay.mobile.protocol.request;

/** Card pay or card charge (account); cardPassword encrypted with the session key. */
public class AccountTokenRequest extends BaseRequest2 {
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

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPricingId(String pricingId) {
        this.pricingId = pricingId;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardPassword(String cardPassword) {
        this.cardPassword = cardPassword;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardAmount(int cardAmount) {
        this.cardAmount = cardAmount;
    }

    public void setFeeInfo(String feeInfo) {
        this.feeInfo = feeInfo;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
