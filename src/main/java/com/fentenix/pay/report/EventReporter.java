package com.fentenix.pay.report;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.EventCacheUploadThread;

/**
 * The pay module's event log (codes in notes: 1101 start, 1210 finish...). Events are kept in
 * SharedPreferences "pay_event_cache" (key -&gt; "code_date") until flush() uploads them as one
 * message (EventCacheUploadThread); a failed upload keeps them for a later flush, a few times.
 */
public class EventReporter {
	private static final String PREFS = "pay_event_cache";
	private static final String COUNT_KEY = "cache_count";
	private static final int MAX_CACHE_TIMES = 5;
	private static EventReporter instance;
	private static int cacheCount;
	private static int seq;

	private Context context;
	private String transSeq;
	private String waresId;
	private SharedPreferences.Editor editor;

	private EventReporter(Context context) {
		// Keeps the application context, so a passed Activity is not held after it closes.
		this.context = context.getApplicationContext();
	}

	/**
	 * Every call replaces the instance and rereads the stored count.
	 */
	public static synchronized void init(Context context) {
		instance = new EventReporter(context);
		// The count is stored as a string; anything unparsable counts as 0.
		String count = instance.prefs().getString(COUNT_KEY, "0");
		try {
			cacheCount = Integer.parseInt(count);
		} catch (NumberFormatException e) {
			cacheCount = 0;
		}
	}

	public static synchronized EventReporter getInstance(Context context) {
		if (instance == null) init(context);
		return instance;
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public void report(int code, String value) {
		String date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
		String key;
		synchronized (EventReporter.class) {
			// Millis plus the static seq keep two events in the same millisecond from sharing a
			// key. For example, code 1101, value "x", millis 1000 and seq 0 give "1101:x#1000.0".
			key = code + (value == null ? "" : ":" + value) + "#" + System.currentTimeMillis() + "." + (seq++);
		}
		// The value is code_date with the date as yyyyMMddHHmmss; commit writes before returning.
		prefs().edit().putString(key, code + "_" + date).commit();
	}

	public void report(int code) { report(code, null); }

	public void onEvent(int code) { report(code, null); }

	public void onEvent(int code, String value) { report(code, value); }

	public void reportEvent(int code) { report(code, null); }

	public void reportEvent(int code, String value) { report(code, value); }

	public void reportEventDetail(int code, String value) { report(code, value); }

	public void reportWithValue(int code, String value) { report(code, value); }

	public void reportResult(int code, String value) { report(code, value); }

	public void record(int code, String value) { report(code, value); }

	public void setTransKey(String transKey) { this.transSeq = transKey; }

	public void setAppId(String appId) { this.waresId = appId; }

	public String getTransSeq() { return transSeq; }

	public String getWaresId() { return waresId; }

	/** Uploads the cached events on a background thread. */
	public void flush() {
		new EventCacheUploadThread(this).start();
	}

	public static Context getContext(EventReporter er) { return er.context; }

	public static SharedPreferences getPreferences(EventReporter er) { return er.prefs(); }

	public static SharedPreferences.Editor getEditor(EventReporter er) {
		// The same editor is reused once made; its changes land only when a caller commits.
		if (er.editor == null) er.editor = er.prefs().edit();
		return er.editor;
	}

	public static String getCountKey() { return COUNT_KEY; }

	public static void clearCache(EventReporter er) {
		// Wipes every cached event and cache_count, then resets the in-memory count.
		er.prefs().edit().clear().commit();
		cacheCount = 0;
	}

	/**
	 * True while fewer than 5 cached uploads have been counted.
	 */
	public static boolean isCacheAllowed() { return cacheCount < MAX_CACHE_TIMES; }

	/**
	 * Changes only the in-memory count; init reads the stored cache_count instead.
	 */
	public static void increaseCacheCount() { cacheCount++; }

	public static int getCacheCount() { return cacheCount; }

	public static boolean send(JSONObject json) {
		return ReportSender.send(json);
	}
}
