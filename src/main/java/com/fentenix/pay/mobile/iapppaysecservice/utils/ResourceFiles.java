package com.fentenix.pay.mobile.iapppaysecservice.utils;

/** Where the downloaded resource pack lies. */
public class ResourceFiles {
    public static String getPath() {
        return ResUtils.getResourcePath();
    }
}
