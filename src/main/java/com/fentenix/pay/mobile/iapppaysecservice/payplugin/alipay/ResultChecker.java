package com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay;

import android.app.Activity;

import com.fentenix.pay.mobile.iapppaysecservice.payplugin.PayConfigHelper;

import org.json.JSONObject;

/**
 * Reads an Alipay result "resultStatus={..};memo={..};result={..}" and, for a paid order (9000),
 * checks Alipay's signature on the result with Alipay's public key.
 */
public final class ResultChecker {
    /**
     * 0 means the result could not be read, 1 a bad signature, 2 checked or not paid.
     */
    public static final int INVALID = 0;
    public static final int SIGN_FAILED = 1;
    public static final int CHECKED = 2;

    private final String content;
    private final String publicKey;
    public String resultStatus;

    public ResultChecker(String content, Activity activity) {
        this(content, PayConfigHelper.getInstance(activity).getAliPayConfig().alipayPublicKey);
    }

    public ResultChecker(String content, String publicKey) {
        this.content = content;
        this.publicKey = publicKey;
    }

    /** Splits "k1={v1};k2={v2}" into {k1:"{v1}", k2:"{v2}"}; sep separates the pairs. */
    public static JSONObject toJson(String text, String sep) throws Exception {
        JSONObject json = new JSONObject();
        // sep is a regex and splits only before "name={", so a ';' inside braces stays put:
        // "a={x;y};b={z}" gives a="{x;y}" and b="{z}".
        for (String pair : text.split(sep + "(?=\\w+=\\{)")) {
            int eq = pair.indexOf('=');
            // A pair with no '=' or an empty key is dropped.
            if (eq > 0) json.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return json;
    }

    private static String strip(String braced) {
        // Drops the first and last characters. A value shorter than 2 throws, which checkSign
        // reports as INVALID.
        return braced.substring(1, braced.length() - 1);
    }

    public int checkSign() {
        try {
            JSONObject json = toJson(content, ";");
            resultStatus = strip(json.getString("resultStatus"));
            // Any status but 9000 is CHECKED without a signature check; callers read resultStatus
            // for the outcome.
            if (!"9000".equals(resultStatus)) return CHECKED;
            String result = strip(json.getString("result"));
            int signAt = result.indexOf("&sign_type=");
            int sign = result.indexOf("&sign=\"");
            if (signAt < 0 || sign < 0) return SIGN_FAILED;
            // The signed part is everything before "&sign_type=": in a=1&sign_type="RSA"&sign="X"
            // it is "a=1".
            String signed = result.substring(0, signAt);
            // sign + 7 skips the 7 characters of &sign=". A missing closing quote throws, which
            // gives INVALID.
            String signValue = result.substring(sign + 7, result.indexOf('"', sign + 7));
            return SignHelper.verify(signed, signValue, publicKey) ? CHECKED : SIGN_FAILED;
        } catch (Exception e) {
            return INVALID;
        }
    }
}
