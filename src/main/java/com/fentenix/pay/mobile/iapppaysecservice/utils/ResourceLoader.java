package com.fentenix.pay.mobile.iapppaysecservice.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;

/** Loads the resource pack: its strings.properties (UTF-8) overrides the pay module's strings by name. */
public class ResourceLoader {
    public static void load(String path) {
        File file = new File(path, "strings.properties");
        // No pack file: the module's own strings stay as they are.
        if (!file.exists()) return;
        try {
            Properties p = new Properties();
            InputStreamReader in = new InputStreamReader(new FileInputStream(file), "UTF-8");
            try {
                p.load(in);
            } finally {
                in.close();
            }
            // Runs only after a full load; a read error puts nothing, and a later pack replaces
            // earlier keys.
            for (String key : p.stringPropertyNames()) ResourceHelper.overrides.put(key, p.getProperty(key));
        } catch (Exception e) {
        }
    }
}
