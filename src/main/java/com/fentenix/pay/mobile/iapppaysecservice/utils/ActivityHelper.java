package com.fentenix.pay.mobile.iapppaysecservice.utils;

import java.util.Map;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The pay module's SharedPreferences files: "pay_default" (config map, versions, last pay type) unless a
 * file is named ("pay_tmpkeyfile", "pay_feefile"). The get/put names that callers use for one value
 * read and write the same entry.
 */
public class ActivityHelper {
    private final SharedPreferences prefs;

    public ActivityHelper(Context context) {
        this(context, "pay_default");
    }

    public ActivityHelper(Context context, String file) {
        prefs = context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        try {
            return prefs.getString(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public String getValue(String key, String def) { return getString(key, def); }
    public String readString(String key, String def) { return getString(key, def); }
    public String getCacheString(String key, String def) { return getString(key, def); }

    public int getInt(String key) {
        try {
            return prefs.getInt(key, 0);
        } catch (ClassCastException e) {
            return 0;
        }
    }

    public boolean getBoolean(String key) {
        try {
            return prefs.getBoolean(key, false);
        } catch (ClassCastException e) {
            return false;
        }
    }

    public void putString(String key, String value) { prefs.edit().putString(key, value).commit(); }
    public void putValue(String key, String value) { putString(key, value); }
    public void putCacheString(String key, String value) { putString(key, value); }
    public void putInt(String key, int value) { prefs.edit().putInt(key, value).commit(); }
    public void putBoolean(String key, boolean value) { prefs.edit().putBoolean(key, value).commit(); }
    public void putCacheBoolean(String key, boolean value) { putBoolean(key, value); }

    public void putAll(Map<String, String> values) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, String> e : values.entrySet()) editor.putString(e.getKey(), e.getValue());
        editor.commit();
    }

    public void clear() {
        prefs.edit().clear().commit();
    }
}
