/*
 * Receives the result of a notice query and reports it through the AffictCallback. A null response
 * or a non-zero result code is logged and reported as 2183 with null. Otherwise the notice is
 * stored on the IAccountManager through setAccountName and reported with code 34950.
 */
package unnamed;

import com.fentenix.openid.AffictCallback;
import com.fentenix.openid.http.IAccountManager;
import com.fentenix.pay.mobile.iapppaysecservice.task.TaskCallback;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.protocol.response.NoticeResponse;

public final class NoticeQueryCallback implements TaskCallback {

	final IAccountManager accountManager;
	final AffictCallback callback;
	
	public NoticeQueryCallback(IAccountManager accountManager, AffictCallback callback) {
		this.accountManager = accountManager;
		this.callback = callback;
	}

	@Override
	public final void onPreExecute() {
	}

	@Override
	public final void onPostExeute(BaseResponse resp) {
		if (resp == null || resp.getResultCode() != 0) {
			if (resp != null) {
				Logger.debug("查询公告信息信息失败:" + resp.getErrorMsg());
			} else {
				Logger.debug("查询公告信息信息失败:");
			}
			callback.onCallBack(2183, null);
			return;
		}
		
		// The cast expects every successful response here to be a NoticeResponse; any other
		// subtype throws ClassCastException.
		NoticeResponse response = (NoticeResponse) resp;
		IAccountManager.setAccountName(accountManager, response.getNotice());
		Logger.debug("查询公告信息成功："+ IAccountManager.getAccountName(accountManager));
		callback.onCallBack(34950, IAccountManager.getAccountName(accountManager));
	}
}
