/*
 * Reports the result of a set-new-password request to the user, with only the first int deciding
 * the outcome: 34950 counts as success, showing a toast and dismissing the dialog, while any other
 * code shows a failure toast and leaves the dialog open.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.fentenix.openid.IAccountCallback;
import com.fentenix.openid.SearchPwdDialog;

public final class SetNewPwdCallback implements IAccountCallback {
	final SearchPwdDialog searchPwdDialog;
	final Activity activity;

	public SetNewPwdCallback(SearchPwdDialog searchPwdDialog, Activity activity) {
		this.searchPwdDialog = searchPwdDialog;
		this.activity = activity;
	}

	@Override
	public final void onCallBack(int paramInt1, String paramString,
			int paramInt2) {
		if (paramInt1 == 34950) {
			Toast.makeText(activity, "恭喜您！设置新密码成功！",
							Toast.LENGTH_SHORT).show();
			SearchPwdDialog.getDialog(searchPwdDialog).dismiss();
		} else {
			Toast.makeText(activity, "设置新密码失败！", Toast.LENGTH_SHORT).show();
		}
	}
}
