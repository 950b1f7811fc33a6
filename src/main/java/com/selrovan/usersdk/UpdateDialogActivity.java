/*
 * Shows an update dialog that cannot be dismissed, then downloads a newer app version saved in
 * preferences and offers to install it. onCreate reads the saved version code and its upgrade URL,
 * and finishes if either is stale or missing. Otherwise it shows the install button for an APK
 * that has already finished downloading, or starts a DownloadThread that is given progressHandler.
 * The public fields and the static updateProgress and setStateFor helpers take the activity as an
 * argument, so any code holding it can move the progress bar and switch states.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selrovan.util.DownloadThread;
import com.selrovan.util.GlobalUtil;
import com.selrovan.util.Log;
import com.selrovan.util.PrefUtil;
import com.selrovan.util.Res;
import com.selrovan.util.StringUtil;
import com.selrovan.util.Utility;

import java.io.File;

import unnamed.InstallClickListener;
import unnamed.UpdateDialogHandler;

public class UpdateDialogActivity extends Activity {
	TextView titleView, contentView;
	TextView installButton;
	public TextView percentText;
	View cursorView;
	public ProgressBar progressBar;
	LinearLayout cursorLayout;

	public Handler progressHandler;
	public int cursorMargin;
	public int cursorMaxWidth;
	public int cursorMinPercent;
	public int cursorMaxPercent;
	/**
	 * Byte counts for the running download; updateProgress divides by totalSize, so it must be
	 * nonzero before that call.
	 */
	public int totalSize = 0;
	public int downloadedSize = 0;
	public int savedVersionCode = 0;
	public File apkFile = null;
	public DownloadThread downloadThread = null;

	/**
	 * Percent is truncated by integer division, so 30 of 120 bytes gives 25. The cursor width
	 * scales with cursorMaxWidth minus half the margin: a max width of 400 and a margin of 20 give
	 * 25*400/100 - 10 = 90. Outside the open range between cursorMinPercent and cursorMaxPercent,
	 * the cursor keeps its last width.
	 */
	public static void updateProgress(UpdateDialogActivity act) {
		int percent = act.downloadedSize * 100 / act.totalSize;
		act.progressBar.setSecondaryProgress(percent);
		act.percentText.setText(percent + "%");
		if (percent > act.cursorMinPercent && percent < act.cursorMaxPercent) {
			int cursorWidth = percent * act.cursorMaxWidth / 100
					- act.cursorMargin / 2;
			ViewGroup.LayoutParams lp = act.cursorView.getLayoutParams();
			lp.width = cursorWidth;
			act.cursorView.setLayoutParams(lp);
		}
	}

	public static void setStateFor(UpdateDialogActivity act, int state) {
		act.showState(state);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Down events that reach the activity are consumed here; all other actions get the default
		// Activity handling.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	@Override
	public void onBackPressed() {
		// The back key is ignored, so the dialog closes only through finish().
		return;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("ycl_update","updatedialogactivity");
		// The layout and view ids are looked up by type and name through Res.
		setContentView(Res.getValue("layout", "yyh_self_update"));
		titleView = (TextView) findViewById(Res.getValue("id", "yyh_title"));
		contentView = (TextView) findViewById(Res
				.getValue("id", "yyh_content"));
		installButton = (TextView) findViewById(Res.getValue("id",
				"yyh_install"));
		percentText = (TextView) findViewById(Res.getValue("id",
				"yyh_center_cursor"));
		cursorLayout =(LinearLayout)findViewById(Res.getValue("id", "ll_cursor"));
		progressBar = (ProgressBar) findViewById(Res.getValue("id", "yyh_pb"));
		cursorView = findViewById(Res.getValue("id", "v_left"));

		installButton.setOnClickListener(new InstallClickListener(this));
		// The handler is bound to the main looper, so any message posted to it, including from the
		// download thread it is handed to, is handled on the UI thread.
		progressHandler = new UpdateDialogHandler(this, Looper.getMainLooper());

		titleView.setText(PrefUtil.getString("update_title",
				"更新标题"));
		contentView.setText(PrefUtil.getString(
				"update_content", "更新内容"));
		// The dialog starts in the downloading state; state 2 replaces it below only when a
		// finished APK is already on disk.
		showState(1);
		progressHandler.sendEmptyMessageDelayed(17174, 500);
		savedVersionCode = PrefUtil.getInteger(
				"pref_app_version_code", 0);
		int currentCode = GlobalUtil.getVersionCode(this);
		// A saved version not newer than the installed one is stale, so the saved code is cleared.
		// onCreate then returns after finish(), so the steps below do not run.
		if (savedVersionCode <= currentCode) {
			PrefUtil.putInteger("pref_app_version_code", 0);
			finish();
			return;
		}
		String url = PrefUtil.getString("pref_app_upgrade_url_"
				+ savedVersionCode, "");
		// Without a URL there is nothing to download, so both the saved version code and that
		// version's URL key are reset before finishing.
		if (StringUtil.isEmpty(url)) {
			PrefUtil.putInteger("pref_app_version_code", 0);
			PrefUtil.putString("pref_app_upgrade_url_"
					+ savedVersionCode, "");
			finish();
			return;
		}
		downloadThread = new DownloadThread(new Pair<>(savedVersionCode,
				url));
		boolean completed = PrefUtil.getBool(
				"pref_app_upgrade_url_completed" + savedVersionCode, false);

		// The APK path is keyed by version, so version 12 gives sdk_12.apk in the util directory,
		// and a file left by another version is never taken for this one.
		apkFile = new File(Utility.getUtilDir() + "/"
				+ "sdk_" + savedVersionCode + ".apk");
		// Both the completed flag and the file are required; a flag without a file, or a file
		// without the flag, falls through to a fresh download.
		if (completed && apkFile.exists()) {
			showState(2);
		} else {
			// Any running download is stopped and the old file removed before the thread starts,
			// so no earlier partial file remains.
			if (downloadThread.isDownloading)
				downloadThread.setStop();
			apkFile.delete();
			downloadThread.setHandler(progressHandler);
			try {
				downloadThread.start();
			} catch (IllegalThreadStateException e) {
				e.printStackTrace();
				finish();
			}
		}
	}

	// 1: downloading, 2: download complete
	private void showState(int state) {
		// Any other state value leaves all three views as they are.
		switch (state) {
		case 1:
			cursorLayout.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			installButton.setVisibility(View.GONE);
			break;
		case 2:
			cursorLayout.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			installButton.setVisibility(View.VISIBLE);
			break;
		}

	}
}
