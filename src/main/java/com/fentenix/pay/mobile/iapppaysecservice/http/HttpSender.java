package com.fentenix.pay.mobile.iapppaysecservice.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;
import java.util.Map;

import android.content.Context;

/**
 * POSTs a JSON request to the payment server's service ("passport", "account" or "charge") at
 * &lt;host&gt;/payapi/&lt;service&gt;. The host is the setting host.pay (default http://ipay.example:6868,
 * the payment server's host as the resource pack's URL names it). Null when nothing came back.
 */
public class HttpSender {
    /**
     * Read as a JVM system property on every send, so setting it redirects later requests.
     */
    public static String baseUrl() {
        return System.getProperty("host.pay", "http://ipay.example:6868");
    }

    /**
     * The context is not used.
     */
    public HttpSender(Context context) {
    }

    public HttpResult send(String type, String json, Hashtable<String, String> headers) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl() + "/payapi/" + type).openConnection();
        // Connecting and reading each have 20 seconds; a timeout throws out of send.
        conn.setConnectTimeout(20000);
        conn.setReadTimeout(20000);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        // The given headers are set after Content-Type, so a "Content-Type" entry among them
        // replaces it.
        for (Map.Entry<String, String> h : headers.entrySet()) conn.setRequestProperty(h.getKey(), h.getValue());
        OutputStream out = conn.getOutputStream();
        try {
            out.write(json.getBytes("UTF-8"));
        } finally {
            out.close();
        }
        // Any status other than 200 gives null, and the body is left unread.
        if (conn.getResponseCode() != 200) return null;
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[4096];
            // The whole body is buffered before UTF-8 decoding, so a character split across reads
            // still decodes whole.
            for (int n; (n = in.read(buf)) > 0;) body.write(buf, 0, n);
        } finally {
            in.close();
        }
        // A missing header gives a null Body-Sign, which verifySign rejects.
        return new HttpResult(body.toString("UTF-8"), conn.getHeaderField("Body-Sign"));
    }
}
