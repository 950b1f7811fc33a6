/*
 * Handles the result of a verification-code request for SearchPwdDialog. Only code 34950 stores
 * the returned string as the expected code and shows a success toast. Any other code leaves the
 * stored code unchanged and shows a failure toast.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.fentenix.openid.BindMobileCallback;
import com.fentenix.openid.SearchPwdDialog;

public final class VerifyCodeCallback implements BindMobileCallback {
	final SearchPwdDialog searchPwdDialog;
	final Activity activity;

	public VerifyCodeCallback(SearchPwdDialog searchPwdDialog, Activity activity) {
		this.searchPwdDialog = searchPwdDialog;
		this.activity = activity;
	}

	@Override
	public final void onCallBack(int paramInt, String paramString) {
		if (paramInt == 34950) {
			SearchPwdDialog.setExpectedVcode(searchPwdDialog, paramString);
			Toast.makeText(activity, "获取验证码成功！",
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "获取验证码失败！",
					Toast.LENGTH_SHORT).show();
		}
	}
}
