package com.fentenix.pay.report;

import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Posts report JSON to the report server (host from the system property host.report). */
public final class ReportSender {

	static String reportUrl(String path) {
		// The path is appended as is, so it must begin with "/".
		return System.getProperty("host.report", "http://api.example:8084") + path;
	}

	/** POSTs body to the report server's path; returns the HTTP status, -1 when it cannot be reached. */
	public static int post(String path, byte[] body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(reportUrl(path)).openConnection();
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			// Any status comes back, error codes included. Only an exception gives -1.
			return conn.getResponseCode();
		} catch (Exception e) {
			Logger.debug("report failed", e.toString());
			return -1;
		} finally {
			if (conn != null) conn.disconnect();
		}
	}

	/** Sends one report message; true when the server took it. */
	public static boolean send(JSONObject json) {
		try {
			// Only 200 counts as taken; other 2xx codes return false.
			return post("/report", json.toString().getBytes("UTF-8")) == HttpURLConnection.HTTP_OK;
		} catch (java.io.UnsupportedEncodingException e) {
			return false;
		}
	}
}
