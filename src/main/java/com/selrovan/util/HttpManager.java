package com.selrovan.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;

import unnamed.ApiHandler;
import unnamed.HttpResponseHandler;

/**
 * The user SDK's HTTP queue. Requests are queued, handed by the dispatcher to a free worker, run
 * on the worker's thread, and their replies sent to the caller's Handler: what 1 with the
 * QueuedRequest (result = the body as a String), or what 0 on failure. A null Handler ignores the
 * reply. The URL constants are paths on the account server, whose base is read from the system
 * property host.usersdk when a request is sent.
 */
public class HttpManager {
	public static final String HOST_PROPERTY = "host.usersdk";
	/**
	 * Used whenever host.usersdk is unset.
	 */
	public static final String DEFAULT_HOST = "http://www.market.example";

	// account server (login and registration)
	public static final String LOGIN_URL = "/api/account/login";
	public static final String WEIBO_LOGIN_URL = "/api/account/login/weibo";
	public static final String QQ_LOGIN_URL = "/api/account/login/qq";
	public static final String RENREN_LOGIN_URL = "/api/account/login/renren";
	public static final String TICKET_LOGIN_URL = "/api/account/login/ticket";
	public static final String QUICK_REGISTER_URL = "/api/account/register/quick";
	public static final String REGISTER_URL = "/api/account/register";
	public static final String SEND_CODE_URL = "/api/account/code/send";
	public static final String CELL_REGISTER_VERIFY_URL = "/api/account/code/verify";
	public static final String VERIFY_CODE_URL = "/api/account/phone/bind";
	public static final String CHANGE_PASSWORD_URL = "/api/account/password/change";
	public static final String RESET_PASSWORD_URL = "/api/account/password/reset";
	public static final String CHECK_LOGIN_URL = "/api/account/check";
	public static final String CHECK_LOGIN_VALID_URL = "/api/account/bindinfo";
	public static final String BIND_QQ_URL = "/api/account/qq/bind";
	public static final String ACCOUNT_INFO_URL = "/api/account/info";
	public static final String SUB_ACCOUNTS_URL = "/api/account/subaccounts";
	public static final String CREATE_SUB_ACCOUNT_URL = "/api/account/subaccounts/create";
	public static final String LOGIN_TIME_UPDATE_URL = "/api/account/logintime";
	public static final String CPINFO_URL = "/api/stat/cpinfo";
	// account center content
	public static final String ALL_APPS_URL = "/api/apps/list";
	public static final String ACTIVE_LIST_URL = "/api/active/list";
	public static final String ACTIVE_CODE_URL = "/api/active/code";
	public static final String TIPS_CATEGORIES_URL = "/api/tips/categories/";
	/**
	 * These end in "?", so buildGetUrl returns them unchanged.
	 */
	public static final String LOTTERY_TODAY_URL = "/api/lottery/today?";
	public static final String LOTTERY_3D_URL = "/api/lottery/draw?";
	public static final String LOTTERY_PL3_URL = "/api/lottery/records?";
	public static final String LOTTERY_PL5_URL = "/api/lottery/address?";
	public static final String TIPS_LIST_URL = "/api/tips/list";
	// toolbar: notices and self-update
	public static final String ACTIVE_NOTICES_URL = "/api/notice/active";
	public static final String CP_NOTICES_URL = "/api/notice/cp";
	public static final String CHECK_UPGRADE_URL = "/api/sdk/upgrade";

	/**
	 * Bit i of runningMask marks worker i busy, so this must stay at 31 or below.
	 */
	private static final int WORKERS = 3;
	private static HttpManager instance;

	private final LinkedList<QueuedRequest> queue = new LinkedList<QueuedRequest>();
	private final RequestWorker[] workers = new RequestWorker[WORKERS];
	private final ApiDispatcher dispatcher;
	/**
	 * Read and written only under the queue lock.
	 */
	private int runningMask;

	public static synchronized HttpManager getInstance(Context context) {
		if (instance == null)
			instance = new HttpManager();
		return instance;
	}

	private HttpManager() {
		for (int i = 0; i < WORKERS; i++)
			workers[i] = new RequestWorker(this, i);
		dispatcher = new ApiDispatcher(this);
	}

	/** The account server's base URL, e.g. http://www.market.example. */
	public static String getHost() {
		return System.getProperty(HOST_PROPERTY, DEFAULT_HOST);
	}

	static String resolve(String url) {
		// Absolute URLs pass through. The host is read at queue time, so a change affects only
		// later requests.
		return url.startsWith("/") ? getHost() + url : url;
	}

	/** base followed by "?" or "&", ready for more query pairs. */
	public static String buildGetUrl(String base) {
		if (base.endsWith("?") || base.endsWith("&"))
			return base;
		// For example, "/a" becomes "/a?" and "/a?x=1" becomes "/a?x=1&".
		return base + (base.indexOf('?') >= 0 ? "&" : "?");
	}

	public static String getTipsCategoriesUrl(String key) {
		return "/api/tips/app/" + key + "/categories";
	}

	public static String getTipDetailUrl(String key, String tipId) {
		return "/api/tips/app/" + key + "/detail/" + tipId;
	}

	public static String getRecommendUrl(String key, String tipId) {
		return "/api/tips/app/" + key + "/recommend/" + tipId;
	}

	public static String getPayBalanceUrl(String user) {
		return "/api/pay/balance?user=" + enc(user);
	}

	public static String getPayIncomeUrl(String user, int offset, int size) {
		return "/api/pay/income?user=" + enc(user) + "&offset=" + offset + "&size=" + size;
	}

	public static String getPayPaymentUrl(String user, int offset, int size) {
		return "/api/pay/payment?user=" + enc(user) + "&offset=" + offset + "&size=" + size;
	}

	private static String enc(String s) {
		try {
			// null encodes as an empty string, and an encoding failure also gives "".
			return URLEncoder.encode(s == null ? "" : s, "utf-8");
		} catch (Exception e) {
			return "";
		}
	}

	/** Queues a POST of the form params to url. */
	public void addApiReqest(List<NameValuePair> params, String url, Handler handler, int requestId) {
		StringBuilder body = new StringBuilder();
		// Name "n" with value "a b&c" gives "n=a+b%26c". An empty list still makes a POST with an
		// empty body.
		for (NameValuePair p : params) {
			if (body.length() > 0)
				body.append('&');
			body.append(enc(p.getName())).append('=').append(enc(p.getValue()));
		}
		add(new QueuedRequest(resolve(url), body.toString(), handler, requestId));
	}

	/** Queues a GET of url. */
	public void addApiGetRequest(String url, Handler handler, int requestId) {
		add(new QueuedRequest(resolve(url), null, handler, requestId));
	}

	private void add(QueuedRequest request) {
		synchronized (queue) {
			queue.add(request);
		}
		// Safe to call from any thread; dispatch itself runs on the dispatcher's thread.
		dispatcher.handler.sendEmptyMessage(0);
	}

	/** Clears the bits of finished workers (andMask has them at 0) and dispatches what waits. */
	public static void updateRunningMask(HttpManager manager, int andMask) {
		synchronized (manager.queue) {
			// When worker 1 finishes, andMask is ~(1 << 1), which clears only that bit.
			manager.runningMask &= andMask;
		}
		manager.dispatcher.handler.sendEmptyMessage(0);
	}

	/** Hands queued requests to free workers; runs on the dispatcher's thread. */
	void dispatch() {
		synchronized (queue) {
			// Requests go out in FIFO order. Any left over wait until updateRunningMask dispatches
			// again.
			for (int i = 0; i < WORKERS && !queue.isEmpty(); i++) {
				if ((runningMask & (1 << i)) == 0) {
					// The bit is set before execute, so the next pass skips this worker.
					runningMask |= 1 << i;
					workers[i].execute(queue.removeFirst());
				}
			}
		}
	}

	public static class QueuedRequest {
		public final String url;
		public final String body;
		public final Handler handler;
		/**
		 * Lets the caller's Handler tell its requests apart.
		 */
		public int requestId;
		public Object result;
		public boolean failed;

		QueuedRequest(String url, String body, Handler handler, int requestId) {
			this.url = url;
			this.body = body;
			this.handler = handler;
			this.requestId = requestId;
		}
	}

	public static class ApiDispatcher {
		final HttpManager manager;
		final Handler handler;

		ApiDispatcher(HttpManager manager) {
			this.manager = manager;
			// Each manager owns one dispatcher thread, which this code never stops.
			HandlerThread thread = new HandlerThread("yyh-http-dispatcher");
			thread.start();
			handler = new ApiHandler(this, thread.getLooper());
		}

		public static void processMessage(ApiDispatcher dispatcher, Message msg) {
			dispatcher.manager.dispatch();
		}
	}

	public static class RequestWorker {
		public final HttpManager manager;
		private final int index;
		private final Handler handler;

		RequestWorker(HttpManager manager, int index) {
			this.manager = manager;
			this.index = index;
			HandlerThread thread = new HandlerThread("yyh-http-" + index);
			thread.start();
			handler = new HttpResponseHandler(this, thread.getLooper());
		}

		void execute(final QueuedRequest request) {
			handler.post(new Runnable() {
				public void run() {
					perform(request);
					// Runs on the worker's thread after perform, so HttpResponseHandler sees the
					// finished request.
					handler.obtainMessage(0, request).sendToTarget();
				}
			});
		}

		public static int getWorkerIndex(RequestWorker worker) {
			return worker.index;
		}

		/** Sends the finished request to its caller's Handler. */
		public static void handleResponse(RequestWorker worker, QueuedRequest request) {
			// A null Handler drops the reply. what is 1 on success and 0 on failure.
			if (request.handler != null)
				request.handler.obtainMessage(request.failed ? 0 : 1, request).sendToTarget();
		}

		private static void perform(QueuedRequest request) {
			HttpURLConnection conn = null;
			try {
				// escaped as a device's HTTP stack does: spaces and non-ASCII text as UTF-8 %XX, delimiters kept
				conn = (HttpURLConnection) new URL(Uri.encode(request.url, ":/?#[]@$&+,;=%")).openConnection();
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(30000);
				// Only a null body gives a GET; an empty string still POSTs.
				if (request.body != null) {
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
					OutputStream out = conn.getOutputStream();
					out.write(request.body.getBytes("utf-8"));
					out.close();
				}
				// Any status but 200 counts as failure, and result stays null.
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
					throw new java.io.IOException("HTTP " + conn.getResponseCode());
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				byte[] b = new byte[4096];
				int n;
				while ((n = in.read(b)) > 0)
					buf.write(b, 0, n);
				in.close();
				// The body is decoded as UTF-8 whatever charset the server declares.
				request.result = new String(buf.toByteArray(), "utf-8");
			} catch (Exception e) {
				Log.e("http_result", request.url + " failed: " + e);
				// A failed request reaches its Handler as what 0 with a null result.
				request.failed = true;
			} finally {
				// Runs on success and failure alike.
				if (conn != null)
					conn.disconnect();
			}
		}
	}
}
