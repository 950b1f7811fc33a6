package standin.user;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import standin.Http;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;

/**
 * Stand-in for the toolbar part of the user-account server (the real one can't be had): game
 * notices, private letters, the SDK upgrade check with the apk it serves, and the CP info report.
 * Plain form POSTs in, plain JSON out, as HttpManager speaks. It answers from what it holds: the
 * notices and letters posted to it, its published SDK version, and the reports it was sent.
 */
public class ToolbarServices {
    /** Game notices and private letters to hand out: JSON data objects, newest last. */
    public static final List<JSONObject> notices = new ArrayList<JSONObject>();
    public static final List<JSONObject> letters = new ArrayList<JSONObject>();
    /** Each CP info report received: its form parameters. */
    public static final List<Map<String, String>> cpReports = new ArrayList<Map<String, String>>();
    /** The SDK version this server publishes. */
    public static int latestVersion = 2;

    public static void register(HttpServer server) {
        for (String path : new String[] {"/api/notice/active", "/api/notice/cp", "/api/stat/cpinfo", "/api/sdk/upgrade", "/api/sdk/apk/"})
            server.createContext(path, ToolbarServices::handle);
    }

    static void handle(HttpExchange ex) throws java.io.IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/api/sdk/apk/")) {
                Http.reply(ex, 200, "application/vnd.android.package-archive", apk(path));
            } else if (path.equals("/api/sdk/upgrade")) {
                reply(ex, new JSONObject().put("status", 0).put("data", new JSONObject()
                        .put("version_code", latestVersion).put("title", "发现新版本").put("update_content", "版本 " + latestVersion)
                        .put("download_url", "http://" + ex.getRequestHeaders().getFirst("Host") + "/api/sdk/apk/sdk_" + latestVersion + ".apk")).toString());
            } else if (path.equals("/api/stat/cpinfo")) {
                cpReports.add(form(ex));
                reply(ex, new JSONObject().put("status", 0).toString());
            } else {
                reply(ex, last(path.endsWith("active") ? notices : letters, form(ex)));
            }
        } catch (org.json.JSONException e) {
            throw new java.io.IOException(e);
        }
    }

    static String last(List<JSONObject> list, Map<String, String> form) throws org.json.JSONException {
        JSONObject data = list.isEmpty() || form.get("ticket") == null ? new JSONObject() : list.get(list.size() - 1);
        return new JSONObject().put("status", 0).put("message", "").put("data", data).toString();
    }

    /** The apk held for a version: a zip with a manifest entry naming it, 64 KB of filler so progress shows. */
    static byte[] apk(String name) throws java.io.IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(buf);
        zip.setLevel(0);
        zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
        zip.write(("<manifest package=\"com.selrovan.usersdk\" name=\"" + name + "\"/>").getBytes("utf-8"));
        zip.putNextEntry(new ZipEntry("classes.dex"));
        zip.write(new byte[64 * 1024]);
        zip.close();
        return buf.toByteArray();
    }

    static Map<String, String> form(HttpExchange ex) throws java.io.IOException {
        return Http.form(Http.read(ex.getRequestBody()));
    }

    static void reply(HttpExchange ex, String json) throws java.io.IOException {
        Http.reply(ex, 200, "application/json; charset=utf-8", json.getBytes("utf-8"));
    }
}
