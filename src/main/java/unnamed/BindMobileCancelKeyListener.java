/*
 * Treats the back key on the bind-mobile dialog as a cancel: it shows a cancellation toast, closes
 * the dialog and reports 2184 with an empty result, the same report the cancel button sends.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

import com.fentenix.openid.BindMobileCallback;
import com.fentenix.openid.IpayAccountApi;

public final class BindMobileCancelKeyListener implements DialogInterface.OnKeyListener {

	public BindMobileCancelKeyListener(IpayAccountApi accessApi, 
			Activity activity,
		BindMobileCallback callback) {
		this.accountApi = accessApi;
		this.activity = activity;
		this.callback = callback;
	}

	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Toast.makeText(this.activity, "取消绑定！", Toast.LENGTH_SHORT).show();
			IpayAccountApi.getBindMobileDialog(this.accountApi).dismiss();
			this.callback.onCallBack(2184, "");
		}
		// Returning false leaves the key event unconsumed, so the dialog's default back handling
		// still runs.
		return false;
	}

	final IpayAccountApi accountApi;
	final Activity activity;
	final BindMobileCallback callback;
}
