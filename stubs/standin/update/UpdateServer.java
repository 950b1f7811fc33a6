/*
 * Stand-in for the payment SDK's update/message/report server, which can't be had here. It is a
 * small working replacement run on 127.0.0.1 by the tests and the example (never by the main code):
 * - POST /dyproxy: the shell's SDK query (mpay.message), signed like the client (DesProxy local
 *   keys); answers the published SDK's version, MD5, URLs and size, signed the same way;
 * - GET /sdk/<pf>_<ver>_<type>.zip: the SDK zip it builds (main.jar inside), with HTTP Range;
 * - GET /qryConfig/payment/notifyCallBackUrl: the pay module's resource pack zip it builds
 *   (200), or 204 when the version the client names is the current one;
 * - POST /report and /statistics: records what it receives.
 * useFor() points the code's hosts (host.api, host.ipay, host.report) at it.
 */
package standin.update;

import com.fentenix.mpay.secmgr.DesProxy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import standin.Http;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class UpdateServer {
	private final HttpServer server;
	public final String url;
	public volatile String sdkVersion = "";
	public volatile int sdkType = 1;
	public volatile byte[] sdkZip = new byte[0];
	/** Answers dyproxy with a wrong Body-Sign (to try the client's check). */
	public volatile boolean badSign;
	/** The resource pack's version and the files it holds (name -> content). */
	public volatile String resVersion = "";
	public volatile Map<String, byte[]> resFiles = Collections.emptyMap();
	public final List<String> ranges = Collections.synchronizedList(new ArrayList<String>());
	public final List<String> queries = Collections.synchronizedList(new ArrayList<String>());
	/** "path body" of each report and statistics post. */
	public final List<String> reports = Collections.synchronizedList(new ArrayList<String>());

	private UpdateServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		url = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/dyproxy", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException { dyproxy(ex); }
		});
		server.createContext("/sdk/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException { sdk(ex); }
		});
		server.createContext("/qryConfig/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException { resources(ex); }
		});
		HttpHandler record = new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				reports.add(ex.getRequestURI().getPath() + " " + Http.read(ex.getRequestBody()));
				reply(ex, 200, "ok".getBytes());
			}
		};
		server.createContext("/report", record);
		server.createContext("/statistics", record);
		server.start();
	}

	public static UpdateServer start() throws IOException {
		return new UpdateServer();
	}

	public void useFor() {
		System.setProperty("host.api", url);
		System.setProperty("host.ipay", url);
		System.setProperty("host.report", url);
	}

	public void stop() {
		server.stop(0);
	}

	/** Publishes an SDK version: builds its zip (main.jar and a version file). */
	public void publish(String version, int type) throws IOException {
		ByteArrayOutputStream jar = new ByteArrayOutputStream();
		ZipOutputStream jz = new ZipOutputStream(jar);
		jz.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
		jz.write(("Manifest-Version: 1.0\nSDK-Version: " + version + "\n").getBytes("UTF-8"));
		jz.close();
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		ZipOutputStream z = new ZipOutputStream(zip);
		z.putNextEntry(new ZipEntry("main.jar"));
		z.write(jar.toByteArray());
		z.putNextEntry(new ZipEntry("lib/"));
		z.putNextEntry(new ZipEntry("version.txt"));
		z.write(version.getBytes("UTF-8"));
		z.close();
		sdkZip = zip.toByteArray();
		sdkVersion = version;
		sdkType = type;
	}

	public String sdkName(String platformID) {
		return platformID + "_" + sdkVersion + "_" + sdkType + ".zip";
	}

	public static String md5(byte[] data) {
		return Http.md5(data);
	}

	private void dyproxy(HttpExchange ex) throws IOException {
		String body = Http.read(ex.getRequestBody());
		queries.add(body);
		JSONObject resp = new JSONObject();
		try {
			JSONObject req = new JSONObject(body);
			JSONObject q = req.getJSONObject("Body");
			String sign = ex.getRequestHeaders().getFirst("Body-Sign");
			resp.put("MsgID", req.optInt("MsgID"));
			if (sign == null || !md5(body.getBytes("UTF-8")).equals(DesProxy.decLocParam(sign, q.getInt("seq") + 1))) {
				resp.put("CommandID", 32768).put("RetCode", 1).put("ErrorMsg", "bad Body-Sign");
			} else {
				int seq = new Random().nextInt(63);
				JSONObject b = new JSONObject().put("seq", seq);
				if (sdkVersion.length() > 0 && q.optInt("apptype") == sdkType) {
					String link = url + "/sdk/" + sdkName(q.optString("platformid"));
					b.put("version", sdkVersion).put("Md5", md5(sdkZip)).put("gprsurl", link).put("wifiurl", link)
							.put("filesize", String.valueOf(sdkZip.length));
				} else {
					b.put("version", "");
				}
				resp.put("CommandID", 33793).put("RetCode", 0).put("Body", b);
				String text = resp.toString();
				String respSign = DesProxy.encLocParam(md5(text.getBytes("UTF-8")), badSign ? seq + 2 : seq + 1);
				ex.getResponseHeaders().set("Body-Sign", respSign);
				reply(ex, 200, text.getBytes("UTF-8"));
				return;
			}
		} catch (Exception e) {
			try {
				resp.put("CommandID", 32768).put("RetCode", 1).put("ErrorMsg", String.valueOf(e));
			} catch (Exception ignored) {
			}
		}
		reply(ex, 200, resp.toString().getBytes("UTF-8"));
	}

	private void sdk(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/sdk/".length());
		byte[] data = sdkZip;
		if (sdkVersion.length() == 0 || !name.endsWith(sdkName(""))) {
			reply(ex, 404, new byte[0]);
			return;
		}
		String range = ex.getRequestHeaders().getFirst("Range");
		ranges.add(String.valueOf(range));
		if (range != null && range.startsWith("bytes=")) {
			int from = Integer.parseInt(range.substring(6, range.indexOf('-')));
			if (from >= data.length) {
				reply(ex, 416, new byte[0]);
				return;
			}
			byte[] part = new byte[data.length - from];
			System.arraycopy(data, from, part, 0, part.length);
			ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
			reply(ex, 206, part);
		} else {
			reply(ex, 200, data);
		}
	}

	private void resources(HttpExchange ex) throws IOException {
		String query = String.valueOf(ex.getRequestURI().getQuery());
		queries.add(ex.getRequestURI().toString());
		if (resVersion.length() == 0 || query.matches(".*version=" + java.util.regex.Pattern.quote(resVersion) + "(&.*)?")) {
			reply(ex, 204, null);
			return;
		}
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		ZipOutputStream z = new ZipOutputStream(zip);
		for (Map.Entry<String, byte[]> f : resFiles.entrySet()) {
			z.putNextEntry(new ZipEntry(f.getKey()));
			z.write(f.getValue());
		}
		z.close();
		reply(ex, 200, zip.toByteArray());
	}

	private static void reply(HttpExchange ex, int code, byte[] body) throws IOException {
		Http.reply(ex, code, null, body);
		ex.close();
	}
}
