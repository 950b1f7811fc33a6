package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The keys of the key exchange, kept in memory and in the "pay_keyfile" preferences: the key id, the
 * client's two middle keys (which sign the begin-session body) and the server's key with its index (which
 * carry the session key to the server).
 */
public class ChargeCache {
    private static final String FILE = "pay_keyfile";
    private static final ChargeCache INSTANCE = new ChargeCache();
    private int keyId = -1;
    private String primaryKey;
    private String secondaryKey;
    private String tmpKey;
    private int tmpKeyIndex = -1;

    public static ChargeCache getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        SharedPreferences p = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        keyId = p.getInt("keyId", -1);
        primaryKey = p.getString("primaryKey", null);
        secondaryKey = p.getString("secondaryKey", null);
        tmpKey = p.getString("tmpKey", null);
        tmpKeyIndex = p.getInt("tmpKeyIndex", -1);
    }

    public synchronized void save(Context context) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putInt("keyId", keyId)
                .putString("primaryKey", primaryKey).putString("secondaryKey", secondaryKey).putString("tmpKey", tmpKey)
                .putInt("tmpKeyIndex", tmpKeyIndex).commit();
    }

    /** Forgets the keys in memory. */
    public synchronized void clear() {
        keyId = tmpKeyIndex = -1;
        primaryKey = secondaryKey = tmpKey = null;
    }

    /** Forgets the stored keys. */
    public void clearStored(Context context) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().clear().commit();
    }

    /** The index of the server's key, -1 when no key exchange has been made. */
    public int getKeySeq() {
        return tmpKey == null ? -1 : tmpKeyIndex;
    }

    public String getEncryptData() { return tmpKey; }
    public String getSignKey() { return String.valueOf(tmpKeyIndex); }
    public String getFirstSignKey() { return primaryKey; }
    public String getSecondSignKey() { return secondaryKey; }
    public void setKeyId(int keyId) { this.keyId = keyId; }
    public void setPrimaryKey(String key) { this.primaryKey = key; }
    public void setSecondaryKey(String key) { this.secondaryKey = key; }
    public void setTmpKey(String key) { this.tmpKey = key; }
    public void setTmpKeyIndex(int index) { this.tmpKeyIndex = index; }
}
