package com.fentenix.mpay.downmgr;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fentenix.mpay.main.SdkMain;
import com.fentenix.mpay.message.SDKQueryMsgRequest;
import com.fentenix.mpay.message.SDKQueryMsgResponse;
import com.fentenix.mpay.message.YeepayManager;
import com.fentenix.mpay.secmgr.FileHelper;

import java.util.Random;

/**
 * Background update of the public SDK: on "action_check_update" it runs SdkUpdateThread, which
 * asks the update server for a newer version, downloads it and stops the service.
 */
public class DownLoadService extends Service {
	public static final String ACTION_CHECK_UPDATE = "action_check_update";
	private static final int QUERY_TIMES = 5;
	/**
	 * Static, so it is shared by every instance and outlives the service.
	 */
	public static int mRetryCount = 0;

	boolean isFinish;
	int queryTimes;
	String appPlatformID;
	String appNewVersion;
	String resolution;
	String waresID;
	int appType;
	/** Filled by sdkQuery from the server's answer. */
	String version;
	String url;
	String Md5;
	int filesize;
	private SdkUpdateThread thread;

	@Override
	public void onCreate() {
		super.onCreate();
		// FileHelper reads preferences through SdkMain.appContext, so it must be set before the
		// update thread runs.
		if (SdkMain.getInstance().appContext == null) {
			SdkMain.getInstance().appContext = getApplicationContext();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A start while the thread is still running is ignored, and that intent's extras are
		// dropped.
		if (intent != null && ACTION_CHECK_UPDATE.equals(intent.getAction()) && (thread == null || !thread.isAlive())) {
			appNewVersion = intent.getStringExtra("app_newest_ver");
			appType = intent.getIntExtra("app_type", 0);
			appPlatformID = intent.getStringExtra("app_platformid");
			resolution = intent.getStringExtra("phone_resolution");
			waresID = intent.getStringExtra("wares_id");
			isFinish = false;
			// sdkQuery counts this down once per call.
			queryTimes = QUERY_TIMES;
			thread = new SdkUpdateThread(this);
			thread.start();
		}
		// The system does not restart the service after killing it; the next start intent begins
		// again.
		return START_NOT_STICKY;
	}

	/** 0 a newer version is known (version, Md5, url, filesize), 1 no valid answer, 4 the server refused, 5 appVer is the newest. */
	int sdkQuery(String platformID, String appVer, int appType, String resolution) {
		queryTimes--;
		SDKQueryMsgRequest req = new SDKQueryMsgRequest();
		req.platformID = platformID;
		req.version = appVer;
		req.apptype = appType;
		req.resolution = resolution;
		req.waresID = waresID;
		// 0..62: the number of the local key that signs this request.
		req.seq = new Random().nextInt(63);
		SDKQueryMsgResponse resp = YeepayManager.getInstance().sdkQuery(this, req);
		if (resp == null) return 1;
		if (resp.RetCode != 0) return 4;
		// Only a strictly newer version counts; the same version returns 5.
		if (!FileHelper.isNewer(resp.version, appVer)) return 5;
		try {
			// Parsed before any field is set, so a bad size leaves the previous answer's fields as
			// they were.
			filesize = Integer.parseInt(resp.filesize);
		} catch (NumberFormatException e) {
			return 4;
		}
		version = resp.version;
		Md5 = resp.Md5;
		// Both addresses are joined with '&'; Downloader picks the one for the current network.
		url = resp.gprsurl + "&" + resp.wifiurl;
		return 0;
	}

	void stopService() {
		stopSelf();
	}
}
