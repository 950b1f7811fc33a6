package com.fentenix.pay.mobile.protocol.request;

/**
 * Order for a channel pay or a channel charge (account). Callers use two names for some fields
 * (orderId/transId, payType/payChannel, amount/price, description/productName); the body sends one.
 * A null token means a charge of chargeAmount; otherwise token is the fee id of the priced order.
 */
public class AccountRefreshRequest extends BaseRequest2 {
    public String transId;
    /**
     * transient keeps each alias out of the Body; toJson copies it into the sent field.
     */
    public transient String orderId;
    public int payType;
    public transient int payChannel;
    public int amount;
    public transient int price;
    public int chargeAmount;
    public String description;
    public transient String productName;
    public String token;
    public String payResultMessage;
    public String extra;

    public AccountRefreshRequest() {
        super(0x202);
    }

    @Override
    public String toJson() throws Exception {
        // Aliases fill only unset fields (null or 0): amount 0 with price 300 sends 300. The
        // copies stay in the object.
        if (transId == null) transId = orderId;
        if (payType == 0) payType = payChannel;
        if (amount == 0) amount = price;
        if (description == null) description = productName;
        return super.toJson();
    }
}
