package com.fentenix.pay.mobile.iapppaysecservice.utils;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * Versions of the resource pack: the server's ("general", from the pack's version.properties) and this
 * client's built-in one ("inner").
 */
public class VersionConfig {
    private static final Properties versions = new Properties();

    public static void init() {
        // Cleared first so a missing or unreadable file leaves no stale versions.
        versions.clear();
        try {
            File file = new File(ResUtils.getResourcePath(), "version.properties");
            if (!file.exists()) return;
            FileInputStream in = new FileInputStream(file);
            try {
                versions.load(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
        }
    }

    public static String getGeneralVersion(String key) {
        // Null when the key is absent or no file was loaded.
        return versions.getProperty(key);
    }

    public static String getInnerVersion(String key) {
        // Always "1", whatever the key.
        return "1";
    }
}
