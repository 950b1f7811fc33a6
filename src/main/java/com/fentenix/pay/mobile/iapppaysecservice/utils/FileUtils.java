package com.fentenix.pay.mobile.iapppaysecservice.utils;

import java.io.File;

public class FileUtils {
    /** Deletes a file or a folder with its content. */
    public static void deleteFile(String path) {
        File f = new File(path);
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteFile(c.getPath());
        f.delete();
    }
}
