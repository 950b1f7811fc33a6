package com.fentenix.pay.mobile.iapppaysecservice.utils;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import android.util.Base64;

import com.fentenix.mpay.secmgr.EncTool;

/**
 * The pay module's crypto. Fields are 3DES (ECB, PKCS5) under a 24-character key, Base64; digests are MD5
 * in lower-case hex. The key exchange sends two fresh middle keys with a key sequence; the session key
 * travels to the server as "index:3DES(sessionKey, serverKey)". The result for the CP is RSA with the
 * pricing's exponent (AppRespKey) and modulus (AppModKey), in hex.
 */
public class DesProxy {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final SecureRandom RANDOM = new SecureRandom();

    public static class KeyPair {
        private final String primaryKey;
        private final String secondaryKey;

        public KeyPair(String primaryKey, String secondaryKey) {
            this.primaryKey = primaryKey;
            this.secondaryKey = secondaryKey;
        }

        public String getPrimaryKey() { return primaryKey; }
        public String getSecondaryKey() { return secondaryKey; }
    }

    /** The two middle keys of a key exchange: they become the primary and secondary key. */
    public static class MiddleKey extends KeyPair {
        public MiddleKey(String key1, String key2) {
            super(key1, key2);
        }

        public String getKey1() { return getPrimaryKey(); }
        public String getKey2() { return getSecondaryKey(); }
    }

    public static class KeySeq {
        private final int seq1;
        private final int seq2;

        public KeySeq(int seq1, int seq2) {
            this.seq1 = seq1;
            this.seq2 = seq2;
        }

        public int getSeq1() { return seq1; }
        public int getSeq2() { return seq2; }
    }

    /** 1 = 3DES. */
    public static int getEncryptType() { return 1; }

    public static int getKeyId() { return 1; }

    public static KeySeq getKeySeq() {
        return new KeySeq(RANDOM.nextInt(10000), RANDOM.nextInt(10000));
    }

    public static MiddleKey getMiddleKey() {
        return new MiddleKey(RandomKeyUtil.generate(), RandomKeyUtil.generate());
    }

    private static byte[] cipher(int mode, byte[] data, String key) throws Exception {
        Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(Arrays.copyOf(key.getBytes(UTF8), 24), "DESede"));
        return c.doFinal(data);
    }

    public static String encrypt(String plain, String key) {
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, plain.getBytes(UTF8), key), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(String data, String key) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, Base64.decode(data, Base64.NO_WRAP), key), UTF8);
        } catch (Exception e) {
            return null;
        }
    }

    /** The session key for the server: the server key's index, then the session key under that key. */
    public static String encryptRandomKey(String randomKey, String encryptData, String signKey) {
        if (encryptData == null) return null;
        return signKey + ":" + encrypt(randomKey, encryptData);
    }

    /** Lower-case hex MD5 of the text's UTF-8 bytes, as the shell computes it. */
    public static String digest(String text) {
        return EncTool.md5String(text);
    }

    public static String hash(String text) {
        return digest(text);
    }

    public static String signWithKey(String digest, String key) {
        return digest(key + digest + key);
    }

    public static String signWithKeys(String digest, String key1, String key2) {
        return digest(key1 + digest + key2);
    }

    /** RSA of msg with exponent respKey and modulus modKey (both decimal), in hex; "" without keys. */
    public static String encryptResult(String msg, String respKey, String modKey) {
        if (respKey == null || modKey == null || respKey.length() == 0 || modKey.length() == 0) return "";
        BigInteger m = new BigInteger(1, msg.getBytes(UTF8));
        return m.modPow(new BigInteger(respKey), new BigInteger(modKey)).toString(16);
    }
}
