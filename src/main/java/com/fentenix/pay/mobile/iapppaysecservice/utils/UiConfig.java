package com.fentenix.pay.mobile.iapppaysecservice.utils;

/** Whether the dialogs hide the pay logo. */
public class UiConfig {
    /**
     * One static flag for the whole process; false shows the logo.
     */
    public static boolean hideLogo = false;
}
