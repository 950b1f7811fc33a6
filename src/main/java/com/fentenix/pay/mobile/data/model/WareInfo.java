package com.fentenix.pay.mobile.data.model;

/** The priced ware as the cashier shows it. */
public class WareInfo {
    public int price;
    /**
     * The fee type's name, shown with the price.
     */
    public String feeTypeName;
}
