// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

public class OrderInfo {
    public String getMerchantId() { return null; }
    public String getMerchantName() { return null; }
}
