package com.fentenix.pay.mobile.iapppaysecservice.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Price and time formats of the cashier and its local fee cache. */
public class SignatureUtil {
    /** Fen as yuan with two decimals, then the unit: 150 gives "1.50元". */
    public static String formatPrice(int fen, String unit) {
        // abs keeps the minus sign out of the cents: -150 gives "-1.50".
        return String.format("%d.%02d", fen / 100, Math.abs(fen % 100)) + unit;
    }

    public static String getDateHour() {
        // A new formatter per call, since SimpleDateFormat is not thread-safe; the device's
        // default time zone applies.
        return new SimpleDateFormat("yyyyMMddHH").format(new Date());
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    /** The time stamp of a fee cache entry ("yyyyMMddHH": the date, then the hour). */
    public static String getSignature() {
        return getDateHour();
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** Drops trailing zeros of a decimal, and the point if nothing follows it: "1.50" gives "1.5". */
    public static String trimZeros(String s) {
        if (s == null || s.indexOf('.') < 0) return s;
        // The point check keeps whole numbers like "100" from losing their zeros.
        return s.replaceAll("0+$", "").replaceAll("\\.$", "");
    }
}
