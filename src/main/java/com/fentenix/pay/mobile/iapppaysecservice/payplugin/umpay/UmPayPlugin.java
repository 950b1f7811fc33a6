package com.fentenix.pay.mobile.iapppaysecservice.payplugin.umpay;

/** The order of the umpay credit card payment in progress (the cashier's result on 888 reads it). */
public final class UmPayPlugin {
    /**
     * Static, so only the latest umpay payment is held; a new one overwrites it.
     */
    public static String transId;
}
