/*
 * Finishes the phone-binding step that follows a successful registration. It shows a toast saying
 * whether binding worked, then always reports 34950 with the request's user name and the uid to
 * the registration's callback.
 */
package unnamed;

import android.widget.Toast;

import com.fentenix.openid.BindMobileCallback;

final class RegisterBindMobileCallback implements BindMobileCallback {

	RegisterBindMobileCallback(
			RegisterResponseListener parent, 
			int uid) {
		this.parent = parent;
		this.uid = uid;
	}

	public final void onCallBack(int state, String result) {
		if (state == 34950) {
			Toast.makeText(this.parent.activity, "绑定成功！" + result,
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this.parent.activity, "绑定失败！",
					Toast.LENGTH_SHORT).show();
		}
		this.parent.callback
				.onCallBack(34950, 
					this.parent.request
					.getUserName(), 
					this.uid);
	}

	final RegisterResponseListener parent;
	final int uid;
}
