/*
 * Runs one account request off the UI thread. doInBackground posts the request's form parameters
 * to params.url through HttpWrapper and parses a non-empty reply into params.response. An empty
 * reply or any exception replaces the response with a new OpenIdBaseResponse carrying error code
 * "-111". On the UI thread, onPostExecute shows a toast from getMsg when both the code and the
 * message are present. It then calls the listener's dismissPD and onPostExeute with the response,
 * in that order.
 */
package com.fentenix.openid.http;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.fentenix.openid.http.event.iActListener;
import com.fentenix.openid.http.protocol.request.BaseRequest;
import com.fentenix.openid.http.protocol.resp.OpenIdBaseResponse;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

import java.util.List;

public class AccountHttpTask extends AsyncTask<Void, Void, Void>{

	private AccountTaskParams params;
	
	/**
	 * Package-private, so tasks are built only inside this package; everything the task needs
	 * travels in params.
	 */
	AccountHttpTask(AccountTaskParams accountTaskParams) {
		this.params = accountTaskParams;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		Log.e("IAccountManager", "doInBackground.....");
		try {
			HttpWrapper httpWrapper = new HttpWrapper();
			List keyValues = this.params.request.toHttpPostParams();
			Logger.log("req: " + this.params.request.toString());
			String resp = httpWrapper.postByHttpClient(this.params.url,
					keyValues);

			if (!TextUtils.isEmpty(resp)) {
				Logger.log("resp=" + resp);
				this.params.response.parseJson(resp);
			} else {
				// Swapping in a new object means the listener gets a fresh response, not the one
				// the caller passed in, whenever the reply is empty.
				this.params.response = new OpenIdBaseResponse();
				this.params.response.setError_code("-111"); // 设置超时
			}

		} catch (Exception e) {
			// Exceptions thrown by parseJson land here as well, so any partly parsed fields are
			// discarded with the old object.
			this.params.response = new OpenIdBaseResponse();

			this.params.response.setError_code("-111"); // 设置超时
			Logger.log(e.toString());
		}

		return null;
	}

	/**
	 * errorCode must be non-null, since equals is called on it. An unlisted code such as "3"
	 * returns the default busy text with "[3]" appended.
	 */
	public String getMsg(String errorCode) {
		Logger.log("errorCode:" + errorCode);
		String errMsg = "系统繁忙，请稍后再试![" + errorCode + "]";

		if (errorCode.equals("2")) {
			errMsg = "服务器暂时不可用";
		}  else if (errorCode.equals("5")) {
			errMsg = "无权限访问用户数据";
		} else if (errorCode.equals("9")) {
			errMsg = "密码错误";
		} else if (errorCode.equals("10")) {
			errMsg = "用户名不存在";
		} else if (errorCode.equals("15")) {
			errMsg = "您输入的错误数次过多，账号暂被冻结，请稍后再试!";
		} else if (errorCode.equals("16")) {
			errMsg = "用户名或密码错误";
		} else if (errorCode.equals("17")) {
			errMsg = "登录过于频繁!";
		} else if (errorCode.equals("18")) {
			errMsg = "手机未通过验证";
		} else if (errorCode.equals("19")) {
			errMsg = "帐号被冻结";
		} else if (errorCode.equals("21")) {
			errMsg = "手机未绑定";
		} else if (errorCode.equals("22")) {
			errMsg = "验证码错误";
		} else if (errorCode.equals("106")) {
			errMsg = "用户名已注册";
		} else if (errorCode.equals("107")) {
			errMsg = "用户名不符合规则";
		} else if (errorCode.equals("108")) {
			errMsg = "密码不符合规则";
		} else if (errorCode.equals("113")) {
			errMsg = "发送失败！";
		}else if (errorCode.equals("116")){
			errMsg = "手机号码已绑定";
		}else if (errorCode.equals("117")){
			errMsg = "请不要平凡请求系统";
		}else if(errorCode.equals("119")){
			errMsg= "您已经绑定过手机号";
		}else if(errorCode.equals("120")){
			errMsg ="不是平台账号";
		}
		return errMsg;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		String errMsg = this.params.response.getError_msg();
		String errCode = this.params.response.getError_code();
		Logger.log("errorCode:" + errCode);
		// errMsg is used only in the emptiness check below; the toast text always comes from
		// getMsg(errCode), so "-111" shows the default text ending in "[-111]".
		if ("-111".equals(errCode)){
			errMsg = "连接超时.";
		}

		if (!TextUtils.isEmpty(errCode) && !TextUtils.isEmpty(errMsg)) {

			// The toast is skipped while the activity is finishing.
			if (!this.params.activity.isFinishing())
				Toast.makeText(this.params.activity, getMsg(errCode), Toast.LENGTH_SHORT).show();
		}
		// dismissPD runs before onPostExeute, and both run on every outcome, success or error.
		this.params.listener.dismissPD();

		this.params.listener.onPostExeute(this.params.response);
	}

	/**
	 * Mutable holder for one task. response is the only field the task reassigns, and only on
	 * failure.
	 */
	static final class AccountTaskParams {
		public Activity activity;
		public String url;
		public BaseRequest request;
		public OpenIdBaseResponse response;
		public iActListener listener;

		public AccountTaskParams(Activity activity, String url,
				BaseRequest request, OpenIdBaseResponse response,
				iActListener listener) {
			this.activity = activity;
			this.url = url;
			this.request = request;
			this.response = response;
			this.listener = listener;
		}
	}

}
