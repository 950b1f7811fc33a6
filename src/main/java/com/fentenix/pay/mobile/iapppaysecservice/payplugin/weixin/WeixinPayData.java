package com.fentenix.pay.mobile.iapppaysecservice.payplugin.weixin;

/** The WeChat pay in progress: the app id it was sent with and its order, for the result screen. */
public final class WeixinPayData {
    /**
     * Static, so only the latest WeChat pay is kept; a second one overwrites both fields.
     */
    public static String appId;
    public static String transId;
}
