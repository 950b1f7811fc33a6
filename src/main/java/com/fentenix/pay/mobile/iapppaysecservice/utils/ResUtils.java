package com.fentenix.pay.mobile.iapppaysecservice.utils;

import com.fentenix.pay.mobile.iapppaysecservice.PayContext;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;

/** Strings and view ids by name (through ResourceHelper), and the folder of the resource pack. */
public class ResUtils {
    public static int getId(String name) {
        return ResourceHelper.getId(name);
    }

    public static String getString(String key) {
        return ResourceHelper.getString(key);
    }

    /**
     * Same lookup as getString; both names go through ResourceHelper.
     */
    public static String getText(String key) {
        return ResourceHelper.getString(key);
    }

    public static String getResourcePath() {
        // Under the app's private files folder; PayContext must already hold a context.
        return PayContext.getInstance().getContext().getFilesDir().getAbsolutePath() + "/ipay_res";
    }
}
