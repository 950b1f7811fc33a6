package com.fentenix.pay.mobile.protocol.request;

/** Wallet (balance) pay of a priced order (account); mode "0". */
public class AccountZeroRequest extends BaseRequest2 {
    /**
     * Unset strings stay out of the Body; price is always sent.
     */
    public String resultMessage;
    public String transId;
    public String feeId;
    public int price;
    public String mode;

    public AccountZeroRequest() {
        super(513);
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public void setFeeId(String feeId) {
        this.feeId = feeId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Returns the same object; setters change it in place, so build() adds nothing.
     */
    public AccountZeroRequest build() {
        return this;
    }
}
