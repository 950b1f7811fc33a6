/*
 * Filled by BaseResponse.parse from one feeList item, matching each JSON key to the field of the
 * same name.
 */
package com.fentenix.pay.mobile.protocol.schema;

/** One fee of a pricing: feeType 0 means the CP's price times the quantity. */
public class FeeInfo {
    public String feeId;
    public int feeType;
    public int price;
    public int amount;
    public String feeName;
    public int strategyId;
    public String feeInfo;

    public String getFeeId() { return feeId; }
    public int getFeeType() { return feeType; }
    public int getPrice() { return price; }
    public String getFeeInfo() { return feeInfo; }
}
