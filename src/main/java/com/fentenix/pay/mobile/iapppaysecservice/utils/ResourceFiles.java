package com.fentenix.pay.mobile.iapppaysecservice.utils;

import com.fentenix.pay.mobile.iapppaysecservice.PayContext;

/** Where the downloaded resource pack lies (the zip before it is unpacked into ResUtils.getResourcePath()). */
public class ResourceFiles {
    public static String getPath() {
        // Same files folder as ResUtils.getResourcePath(), with a fixed zip name.
        return PayContext.getInstance().getContext().getFilesDir().getAbsolutePath() + "/tempzip/temp.zip";
    }
}
