package com.fentenix.mpay.ifmgr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

/**
 * The pay plugin that SdkMain loads by name (com.fentenix.pay.api.android.PayProxy); the pay
 * screens forward their lifecycle calls to it.
 */
public interface IPayManager {
	/**
	 * sdkType and extendJson are passed through to the plugin as the game gives them.
	 */
	void init(Activity activity, String waresID, int sdkType, String extendJson);

	void init(Activity activity, String waresID);

	/**
	 * The payment's end reaches callback with an IPayResultCallback result code.
	 */
	void startpay(Activity activity, boolean isFirstEntry, String transData, Handler handler, IPayResultCallback callback);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onConfigurationChanged(Configuration newConfig);

	/**
	 * Forwarded from the pay screen's own onCreateDialog; null means no dialog for that id.
	 */
	Dialog onCreateDialog(int id);

	void onDestroy();

	boolean onKeyDown(int keyCode, KeyEvent event);

	void onPause();

	void onRestart();

	void onResume();

	void onSaveInstanceState(Bundle outState);

	void onStart();

	void onStop();
}
