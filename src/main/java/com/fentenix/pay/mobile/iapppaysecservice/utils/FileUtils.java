package com.fentenix.pay.mobile.iapppaysecservice.utils;

import com.fentenix.mpay.secmgr.FileHelper;

import java.io.File;

public class FileUtils {
    /** Deletes a file or a folder with its content. */
    public static void deleteFile(String path) {
        FileHelper.delete(new File(path));
    }
}
