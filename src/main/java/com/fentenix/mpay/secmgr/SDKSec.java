package com.fentenix.mpay.secmgr;

import android.text.TextUtils;

import com.fentenix.mpay.downmgr.HttpDownload;
import com.fentenix.mpay.downmgr.SDKInfo;
import com.fentenix.mpay.main.SdkMain;
import com.fentenix.mpay.tools.LoggerUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Integrity and removal of the three SDK copies: the public zip on the card (.baidu_proxy), its
 * partial download (.tmp) and the app copy unpacked in files/fentenix/SDK with its version file.
 */
public class SDKSec {
	private static File versionFile() {
		return new File(SdkMain.getInstance().getMainPath() + "sdk_version");
	}

	public static void pubSDKdestroy(int type) {
		SDKInfo info = HttpDownload.getDownloadedSDKInfo(type);
		// The record is cleared even when the file could not be deleted.
		if (info != null && !TextUtils.isEmpty(info.path)) new File(info.path).delete();
		HttpDownload.clearDownloadedSDKInfo(type);
	}

	public static void pubTmpSDKdestroy(int type) {
		// Only this type's partial downloads end with "_<type>.zip.tmp"; other types' partials
		// stay.
		new FileHelper(type).deleteSuffixFile("_" + type + ".zip.tmp");
		HttpDownload.clearTmpSDKInfo(type);
	}

	public static void appSDKdestroy() {
		FileHelper.delete(new File(SdkMain.getInstance().getMainPath() + "SDK"));
		// The version file goes too, so getSDKState() reports 0 rather than a broken copy.
		versionFile().delete();
	}

	/** 1 when the app copy is broken (a version is recorded but main.jar is gone), else 0. */
	public static int getSDKState() {
		// No version recorded means no app copy yet, which does not count as broken.
		if (!TextUtils.isEmpty(getAppSdkVersion())
				&& !new File(SdkMain.getInstance().getMainPath() + "SDK" + File.separator + "main.jar").exists()) {
			return 1;
		}
		return 0;
	}

	public static String getAppSdkVersion() {
		File f = versionFile();
		if (!f.exists()) return "";
		try {
			FileInputStream in = new FileInputStream(f);
			// The whole file is read at once; an empty file (n <= 0) gives "".
			byte[] buf = new byte[(int) f.length()];
			int n = in.read(buf);
			in.close();
			return n <= 0 ? "" : new String(buf, 0, n, "UTF-8").trim();
		} catch (Exception e) {
			LoggerUtil.e(e.toString(), null);
			return "";
		}
	}

	/** The zip is where the info says and its MD5 matches. */
	public static boolean isPubSdkValid(SDKInfo info) {
		if (info == null || TextUtils.isEmpty(info.path) || TextUtils.isEmpty(info.md5)) return false;
		File f = new File(info.path);
		// Case-insensitive because md5TextFile gives lower case; an unreadable file gives "" and
		// never matches.
		return f.isFile() && info.md5.equalsIgnoreCase(EncTool.md5TextFile(f));
	}

	/** Records the version of the app copy; 0 when written. */
	public static int updateFilesInfo(String version) {
		try {
			FileOutputStream out = new FileOutputStream(versionFile());
			// Overwrites the file; a null version is written as "", which reads back as no app
			// copy.
			out.write((version == null ? "" : version).getBytes("UTF-8"));
			out.close();
			return 0;
		} catch (Exception e) {
			LoggerUtil.e(e.toString(), null);
			return -1;
		}
	}
}
