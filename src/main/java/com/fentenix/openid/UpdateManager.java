/*
 * Drives an in-app update: showNoticeDialog stores the must-update flag, the download URL and an
 * APK file name taken from the package name, then shows a dialog whose buttons go to listener
 * objects built with this manager. showProgressDialog shows a progress dialog and starts a
 * background thread that streams the URL into the app's files directory. That thread writes the
 * shared progress field and posts messages to the handler. The static accessors let other classes
 * read progress, the bar and the flag, set cancellation and install the saved file.
 */
package com.fentenix.openid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.fentenix.openid.ui.Progress_ui;
import com.fentenix.pay.api.android.statistics.AppVersionInfo;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import unnamed.DismissClickListener;
import unnamed.UpdateCancelListener;
import unnamed.UpdateConfirmListener;
import unnamed.UpdateExitListener;
import unnamed.UpdateHandler;
import unnamed.UpdateRetryListener;

public class UpdateManager {
	private String downloadUrl = "";
	private String apkName = "";

	/**
	 * Copied from getIfMust; the value 1 picks the confirm/cancel button pair and any other value
	 * picks retry/dismiss.
	 */
	private int mustUpdate = 0;

	private Activity activity;

	/* 通知ui刷新进度的handler */
	private Handler handler = new UpdateHandler(this);

	private ProgressBar progressBar;// 进度条
	private Dialog progressDialog;

	/**
	 * Set only through setCancelled and checked by the download loop after each chunk is written,
	 * so cancelling stops before the next read.
	 */
	private boolean cancelled = false;// 是否取消更新

	/**
	 * Stays null until the download thread runs; installApk joins it with apkName to locate the
	 * file.
	 */
	private String savePath;

	/**
	 * Percentage written by the download thread and read back through getProgress.
	 */
	private int progress;

	public UpdateManager(Activity context) {
		this.activity = context;
	}

	/**
	 * 
	 * 获取当前应用包名
	 * 
	 * <dic>参数说明</dic>
	 * <dl>
	 * <dt>
	 * <dd>context 当前activity的context对象</dd>
	 * </dt>
	 * <dt>返回值</dt>
	 * <dd>String 当前应用包名</dd>
	 * </dl>
	 */
	public String getVersionName(Activity context) {
		String appName = "";
		// Returns the package name, not a version; showNoticeDialog appends .apk, so package a.b
		// gives a.b.apk.
		appName = context.getApplicationInfo().packageName;
		Logger.log("当前应用名称：" + appName);
		return appName;
	}

	/**
	 * 
	 * 弹出是否升级的对话框
	 * 
	 * <dic>参数说明</dic>
	 * <dl>
	 * <dt>
	 * <dd>context 当前activity的context对象</dd>
	 * <dd>msg 提示信息</dd>
	 * </dt>
	 * <dt></dt>
	 * </dl>
	 */
	public void showNoticeDialog(String msg, Activity context,
			AppVersionInfo appVersionInfo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("版本更新提示");
		builder.setMessage(msg);

		// These fields are set before the buttons exist because the listeners can start the
		// download, which reads downloadUrl and apkName.
		mustUpdate = appVersionInfo.getIfMust();
		downloadUrl = appVersionInfo.getDLUrl();
		Logger.log("下载URL：" + downloadUrl);
		this.apkName = getVersionName(context) + ".apk";
		if (mustUpdate == 1) {
			builder.setPositiveButton("立即更新", new UpdateConfirmListener(this,
					context));
			builder.setNegativeButton("取消", new UpdateCancelListener(this));
		} else {
			builder.setPositiveButton("立即更新", new UpdateRetryListener(this,
					context));
			builder.setNegativeButton("稍后更新", new DismissClickListener(this));
		}
		AlertDialog dig = builder.create();
		dig.show();
	}

	public static void exitApp() {
		System.exit(0);
	}

	/**
	 * 
	 * 显示下载进度条，并且开始applicaiton的下载
	 * 
	 * <dic>参数说明</dic>
	 * <dl>
	 * <dt>
	 * <dd>manager 本对象</dd>
	 * <dd>context 当前activity的context</dd>
	 * </dt>
	 * </dl>
	 */
	public static void showProgressDialog(UpdateManager manager,
			Activity context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("版本更新提示");
		View v = Progress_ui.getView(context);
		// The bar is found by the numeric id 26200 inside the Progress_ui view and kept so
		// getProgressBar can hand it out.
		manager.progressBar = (ProgressBar) v.findViewById(26200);
		builder.setView(v);
		builder.setNegativeButton("取消", new UpdateExitListener(manager));
		manager.progressDialog = builder.create();
		manager.progressDialog.show();
		// 下载文件
		manager.new DownloadThread2().start();

	}

	/**
	 * Runs off the UI thread and reports only through the outer handler and fields, never touching
	 * views directly.
	 */
	final class DownloadThread2 extends Thread {
		@Override
		public final void run() {
			try {
				// 判断SD卡是否存在，并且是否具有读写权限
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					// 获得应用私有目录的路径
					savePath = activity.getFilesDir().getPath();

					URL url = new URL(downloadUrl);
					// 创建连接
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.connect();
					// 获取文件大小
					int length = conn.getContentLength();
					// 创建输入流
					InputStream is = conn.getInputStream();

					// 判断文件目录是否存在
					File file = new File(savePath);
					if (!file.exists()) {
						file.mkdir();
					}
					File apkFile = new File(savePath, apkName);
					FileOutputStream fos = new FileOutputStream(apkFile);
					int count = 0;
					// 缓存
					byte buf[] = new byte[1024];
					// 写入到文件中

					do {
						int numread = is.read(buf);
						// Progress is the running byte count over the reported length, so 512000
						// of 1024000 bytes gives 50.
						count += numread;
						// 计算进度条位置
						progress = (int) (((float) count / length) * 100);
						// 更新进度
						handler.sendEmptyMessage(1);
						// Message 1 goes out for every read, including the final one; a read of
						// zero or less then sends message 2 and ends the loop.
						if (numread <= 0) {
							// 下载完成
							handler.sendEmptyMessage(2);
							break;
						}
						// 写入文件
						fos.write(buf, 0, numread);
					} while (!cancelled);// 点击取消就停止下载.
					fos.close();
					// Readable by everyone, so a process other than this app, such as the one
					// opened by installApk, can read the file.
					apkFile.setReadable(true, false);
					is.close();
				}

			} catch (MalformedURLException e) {
				// Errors are only printed, and control still reaches the dismiss call, so the
				// dialog always closes.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// 取消下载对话框显示
			progressDialog.dismiss();
		}
	};

	public static int getMustUpdate(UpdateManager mUpdateManager) {
		return mUpdateManager.mustUpdate;
	}

	public static ProgressBar getProgressBar(UpdateManager mUpdateManager) {
		return mUpdateManager.progressBar;
	}

	public static void installApk(UpdateManager progressUpdater) {
		File apkfile = new File(progressUpdater.savePath, progressUpdater.apkName);
		// Nothing happens when the file is absent, for example when the download never ran.
		if (!apkfile.exists()) {
			return;
		}
		// 通过Intent安装APK文件
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
				"application/vnd.android.package-archive");
		progressUpdater.activity.startActivity(i);
	}

	/**
	 * Only raises the flag and always returns true; the thread stops at its next loop check.
	 */
	public static boolean setCancelled(UpdateManager mUpdateManager) {
		mUpdateManager.cancelled = true;
		return true;
	}

	public static int getProgress(UpdateManager mUpdateManager) {
		return mUpdateManager.progress;
	}

}
