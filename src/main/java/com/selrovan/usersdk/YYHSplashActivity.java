/*
 * Shows a full-screen splash layout and hands the activity to a SplashWaitTask, reading the
 * orientation and animation time from the launching intent.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.selrovan.util.Res;

import unnamed.SplashWaitTask;

public class YYHSplashActivity extends Activity
{
	public static SplashListener mListener;
	private long animTime = 2000L;

	private int orientation;

	public static long getAnimTime(YYHSplashActivity activity)
	{
		return activity.animTime;
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Res.setPkgName(getPackageName());
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Intent intent = getIntent();
		if (intent == null)
			throw new IllegalArgumentException("参数没有传入");
		// The static listener must be assigned before launch; otherwise creation fails with an
		// exception.
		if (mListener == null)
			throw new IllegalArgumentException("没有传入CallBackListener");
		this.orientation = intent.getIntExtra("orientation", 1);
		this.animTime = intent.getLongExtra("animTime", 2000L);
		// An orientation of 0 is kept and any other value becomes 1, so only those two
		// orientations are ever requested.
		setRequestedOrientation(this.orientation == 0 ? this.orientation : 1);
		setContentView(Res.getValue("layout", "yyh_splash_layout"));
		new SplashWaitTask(this).execute(new Void[0]);
	}

	public boolean dispatchKeyEvent(KeyEvent event)
	{
		switch (event.getAction()) {
		default:
			break;
		case KeyEvent.ACTION_DOWN:
			// Back key presses are swallowed so the splash cannot be dismissed early.
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				return true;
			}
			break;
		}
		return super.dispatchKeyEvent(event);
	}
}
