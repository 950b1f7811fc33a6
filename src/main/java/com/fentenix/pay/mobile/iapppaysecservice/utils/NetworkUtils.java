/*
 * Static helpers that read device, SIM and network state from Android system services, plus a
 * string store in the private SharedPreferences file "pay_flags". Each lookup checks or catches
 * its own failures and returns a neutral value (null, "", 0, "unknown" or "{}") instead of
 * throwing; only unzip throws. getDeviceInfo combines several of the other helpers into one JSON
 * string.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/** Device, SIM and network facts, and the small flag store ("pay_flags") that the reports use. */
public class NetworkUtils {
    /**
     * One counter shared by all callers; being atomic, it hands out 1000, 1001, 1002… and never
     * gives two callers the same id.
     */
    private static final AtomicInteger NOTIFICATION_ID = new AtomicInteger(1000);

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null both when the connectivity service is missing and when no network is
        // active.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** "wifi", or the mobile subtype name in lower case ("gprs", "edge", "lte"...), or "" offline. */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null) return "";
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return "wifi";
        String sub = info.getSubtypeName();
        // A mobile network that reports no subtype name is given as "mobile".
        return sub == null ? "mobile" : sub.toLowerCase();
    }

    public static boolean isNetworkTypeOkForClient(String type) {
        // Any non-empty type passes, so only the offline "" fails.
        return !TextUtils.isEmpty(type);
    }

    /** Phone-bill channels (4, 5) bill through the operator: they need a mobile network, not wifi. */
    public static boolean isNetworkTypeOkForChannel4(String type) {
        // For example "lte" and "mobile" pass, while "wifi" and the offline "" fail.
        return isNetworkTypeOkForClient(type) && !"wifi".equals(type);
    }

    public static boolean isNetworkTypeOkForChannel5(String type) {
        return isNetworkTypeOkForChannel4(type);
    }

    /**
     * Always false, because isWipayEnabled always returns false.
     */
    public static boolean supportsChannel19() { return isWipayEnabled(); }
    public static boolean supportsChannel20() { return Build.VERSION.SDK_INT >= 8; }

    /** Wipay needs the operator's SDK, which this build does not carry. */
    public static boolean isWipayEnabled() { return false; }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static boolean isSimReady(Context context) {
        TelephonyManager tm = telephony(context);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static String getImsi(Context context) {
        try {
            // A missing telephony service (NullPointerException) or a missing phone-state
            // permission (SecurityException) both end in null; getImei below works the same way.
            return telephony(context).getSubscriberId();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getImei(Context context) {
        try {
            return telephony(context).getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getDeviceId(Context context) {
        String imei = getImei(context);
        // Falls back to the Android id when the IMEI is null or empty.
        return TextUtils.isEmpty(imei) ? getAndroidId(context) : imei;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getMacAddress(Context context) {
        return "";
    }

    public static boolean isChinaMobile(String imsi) {
        // The prefix is the IMSI's mobile country code 460 followed by the network code; a null
        // IMSI matches no operator.
        return imsi != null && (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007"));
    }

    public static boolean isChinaUnicom(String imsi) {
        return imsi != null && (imsi.startsWith("46001") || imsi.startsWith("46006"));
    }

    public static boolean isChinaTelecom(String imsi) {
        return imsi != null && (imsi.startsWith("46003") || imsi.startsWith("46005") || imsi.startsWith("46011"));
    }

    /** "mobile", "unicom", "telecom" or "unknown", from the IMSI. */
    public static String getOperator(Context context) {
        String imsi = getImsi(context);
        // Checked in the order mobile, unicom, telecom; a null IMSI gives "unknown".
        return isChinaMobile(imsi) ? "mobile" : isChinaUnicom(imsi) ? "unicom" : isChinaTelecom(imsi) ? "telecom" : "unknown";
    }

    public static boolean isUnicom(String operator) { return "unicom".equals(operator); }
    public static boolean isTelecom(String operator) { return "telecom".equals(operator); }

    /** The device as the payment server records it (JSON). */
    public static String getDeviceInfo(Context context) {
        try {
            JSONObject json = new JSONObject();
            json.put("terminalId", getTerminalId(context));
            json.put("model", Build.MODEL);
            json.put("os", "android " + Build.VERSION.RELEASE);
            json.put("network", getNetworkType(context));
            json.put("operator", getOperator(context));
            return json.toString();
        } catch (Exception e) {
            // A JSON error gives "{}", so the caller always gets an object string.
            return "{}";
        }
    }

    /** A stable id of this device: the IMEI, else the Android id, digested. */
    public static String getTerminalId(Context context) {
        // String.valueOf turns a null device id into the text "null". A device with neither IMEI
        // nor Android id therefore still gets a digest, the same one as every other such device.
        return DesProxy.digest(String.valueOf(getDeviceId(context)));
    }

    public static String getCpuName() {
        return Build.HARDWARE;
    }

    public static String getCpuFrequency() {
        try {
            BufferedReader r = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
            try {
                // The kernel file holds the top frequency in kHz. An empty file makes readLine
                // return null, and any read failure gives "".
                return r.readLine();
            } finally {
                r.close();
            }
        } catch (Exception e) {
            return "";
        }
    }

    /** Total memory in kB (from /proc/meminfo), 0 when unknown. */
    public static int getRamSize() {
        try {
            BufferedReader r = new BufferedReader(new FileReader("/proc/meminfo"));
            try {
                // The first line reads like "MemTotal:  2048000 kB"; dropping every non-digit
                // leaves 2048000. A missing line (NullPointerException) or a number too large for
                // an int ends in 0.
                return Integer.parseInt(r.readLine().replaceAll("\\D", ""));
            } finally {
                r.close();
            }
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isAppInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getStoredValue(Context context, String key) {
        // A key that was never saved reads as "".
        return context.getSharedPreferences("pay_flags", Context.MODE_PRIVATE).getString(key, "");
    }

    public static String readFlag(Context context, String key) {
        return getStoredValue(context, key);
    }

    public static void saveFlag(Context context, String value, String key) {
        // The value comes first and the key second. commit writes synchronously before returning.
        context.getSharedPreferences("pay_flags", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static int dip2px(Context context, int dip) {
        // Passes the arguments to DensityUtil in the reverse order.
        return DensityUtil.dip2px(dip, context);
    }

    public static int nextNotificationId() {
        return NOTIFICATION_ID.getAndIncrement();
    }

    /** Unpacks a zip file into the folder. */
    public static void unzip(File zip, String folder) throws IOException {
        ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
        try {
            byte[] buf = new byte[4096];
            // Canonical paths resolve ".." and links, so the check below compares real locations.
            String root = new File(folder).getCanonicalPath();
            for (ZipEntry e; (e = in.getNextEntry()) != null;) {
                File out = new File(folder, e.getName());
                String path = out.getCanonicalPath();
                // Rejects entries that resolve outside the folder: with folder /data/f, "../x"
                // becomes /data/x and throws. Requiring root plus a separator stops a sibling such
                // as /data/f2 from passing the prefix test. Files written before a rejected entry
                // stay on disk.
                if (!path.equals(root) && !path.startsWith(root + File.separator)) {
                    throw new IOException("Zip entry outside target folder: " + e.getName());
                }
                if (e.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // An entry can arrive without its directory entries, so its parent folders are
                // created here.
                out.getParentFile().mkdirs();
                OutputStream os = new FileOutputStream(out);
                try {
                    // Reads only the current entry; read returns -1 at that entry's end.
                    for (int n; (n = in.read(buf)) > 0;) os.write(buf, 0, n);
                } finally {
                    os.close();
                }
            }
        } finally {
            in.close();
        }
    }
}
