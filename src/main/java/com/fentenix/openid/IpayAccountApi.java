package com.fentenix.openid;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.fentenix.openid.http.IAccountManager;
import com.fentenix.openid.http.protocol.request.AutoLoginMsgRequest;
import com.fentenix.openid.http.protocol.request.GetPwdVcodeRequest;
import com.fentenix.openid.http.protocol.request.GetVcodeRequest;
import com.fentenix.openid.http.protocol.request.LoginMsgRequest;
import com.fentenix.openid.http.protocol.request.RegisterMsgRequest;
import com.fentenix.openid.http.protocol.request.SearchBindMobileRequest;
import com.fentenix.openid.http.protocol.request.SetNewPwdRequest;
import com.fentenix.openid.utils.AssistantDesCryptUtil;

import java.util.ArrayList;

import unnamed.AccountLoginCallback;
import unnamed.AutoLoginResponseListener;
import unnamed.BindMobileCancelClickListener;
import unnamed.BindMobileCancelKeyListener;
import unnamed.BindVcodeClickListener;
import unnamed.BindVcodeResultListener;
import unnamed.FindMobileListener;
import unnamed.GetVcodeListener;
import unnamed.LoginBackKeyListener;
import unnamed.LoginClickListener;
import unnamed.LoginDialogKeyListener;
import unnamed.LoginResponseListener;
import unnamed.LoginRetryCallback2;
import unnamed.LoginRetryClickListener;
import unnamed.RegisterResponseListener;
import unnamed.RegisterSubmitClickListener;
import unnamed.SetNewPasswordListener;
import unnamed.SwitchToRegisterClickListener;
import unnamed.UpdateCheckCallback;

/**
 * The pay account module's API: logs in (by the remembered token, else by the login dialog),
 * registers, finds passwords, binds phones and manages the account; holds the session's token and
 * name and the open dialogs. Result codes: 34950 success, 2183 failure, 2184 cancelled.
 */
public class IpayAccountApi {
	/**
	 * Sent in every request and included in every clientSecret, so all of them use this one id.
	 */
	private static final String CLIENT_ID = "ipay_openid";
	private static final String CLIENT_KEY = "CLIENT_KEY_PLACEHOLDER";
	/**
	 * One instance per process; the session, the open dialogs and the login flags all live in it.
	 */
	private static IpayAccountApi instance = new IpayAccountApi();

	public LoginDialog loginDialog;
	private RegisterDialog registerDialog;
	private BindMobileDialog bindMobileDialog;
	private AccountMangerDialog accountDialog;
	private String appid = "";
	private String tokenId;
	private String userName = "";
	private String bindResult = "";
	private String affictResult = "";
	private String updateMessage = "";
	/**
	 * Set as soon as a check starts and never cleared.
	 */
	private boolean updateChecked;
	/**
	 * True from track() until the wrapped callback fires; a response that never comes leaves it
	 * set.
	 */
	private boolean loginInProgress;
	/**
	 * When true, cancelling registration goes back to the login dialog instead of reporting 2184.
	 */
	private boolean loginRequired;
	/** Set for the pay hub's registration, which binds the phone itself once the account is activated. */
	private boolean mobileBound;

	public static IpayAccountApi getInstance() {
		return instance;
	}

	/**
	 * Logs in with the most recent remembered token; without one, opens the login dialog. A
	 * payment needs an account, so cancelling registration goes back to the login dialog.
	 */
	public void autoLogin(Activity activity, String appId, IAccountCallback callback) {
		appid = appId;
		loginRequired = true;
		// Reset so an earlier pay hub registration does not leave it set.
		mobileBound = false;
		ArrayList list = getAccountList(activity);
		// Only the newest account is tried; if it has no token the dialog opens, even when older
		// accounts have tokens.
		if (!list.isEmpty() && !TextUtils.isEmpty(((AccountBean) list.get(0)).getTokenid())) {
			AccountBean bean = (AccountBean) list.get(0);
			// The login dialog is created but not shown before the auto login starts.
			loginDialog = new LoginDialog(activity);
			loginAuto(bean.getusername(), bean.getTokenid(), activity, bean.getusername(), callback, false);
		} else {
			loginUI(activity, "", callback, false);
		}
	}

	/**
	 * Registration offered after a payment; with loginRequired false, cancelling reports 2184. The
	 * pay hub activates the new account and then asks for the phone itself.
	 */
	public void RegisterUI4PayHub(Activity activity, String appId, IAccountCallback callback, boolean loginRequired) {
		appid = appId;
		this.loginRequired = loginRequired;
		mobileBound = true;
		showRegisterUI(this, activity, "", callback);
	}

	/**
	 * Queries the notice, then opens the login dialog showing it.
	 */
	public void loginUI(Activity activity, String name, IAccountCallback callback, boolean flag) {
		// Not cancelable: it stays until the notice query's callback, which is handed pd.
		ProgressDialog pd = new ProgressDialog(activity);
		pd.setMessage("正在加载，请稍候...");
		pd.setCancelable(false);
		pd.show();
		IAccountManager.getInstance().queryAffiche(activity, appid, new LoginRetryCallback2(this, pd, activity, name, callback));
	}

	public void _loginUI(Activity activity, String name, IAccountCallback callback, boolean flag) {
		loginDialog = new LoginDialog(activity);
		// The last notice stored through setAffictResult; "" before any.
		loginDialog.setMessage(affictResult);
		loginDialog.loginBtn.setOnClickListener(new LoginClickListener(this, activity, name, callback));
		loginDialog.registerBtn.setOnClickListener(new SwitchToRegisterClickListener(this, activity, name, callback));
		loginDialog.getDialog().setOnKeyListener(new LoginBackKeyListener(this, activity, callback));
		loginDialog.show();
	}

	public void loginAuto(String user, String tokenId, Activity activity, String name, IAccountCallback callback, boolean flag) {
		AutoLoginMsgRequest request = new AutoLoginMsgRequest();
		request.clientId = CLIENT_ID;
		request.setAccessToken(tokenId);
		// Auto login sends only the remembered token, so the secret covers just the token.
		request.clientSecret = secret(tokenId);
		IAccountManager.getInstance().userAutoLogin(activity, request, new AutoLoginResponseListener(this, activity,
				getProgressMessage(this), user, activity, appid, track(callback), tokenId));
	}

	public static void loginByPassword(IpayAccountApi api, Activity activity, String user, String pwd, String name, IAccountCallback callback) {
		LoginMsgRequest request = new LoginMsgRequest();
		request.clientId = CLIENT_ID;
		request.setUserName(user);
		// '1' followed by ten more digits counts as a phone number.
		request.setIsPhone(user.matches("1\\d{10}") ? "1" : "0");
		request.setUserPwd(pwd);
		// The secret covers user, phone flag and password in that order; another order gives
		// another secret.
		request.clientSecret = api.secret(user + request.getIsPhone() + pwd);
		IAccountManager.getInstance().userLogin(activity, request, new LoginResponseListener(api, activity,
				getProgressMessage(api), activity, user, request, api.appid, api.track(callback)));
	}

	public static void showRegisterUI(IpayAccountApi api, Activity activity, String name, IAccountCallback callback) {
		api.registerDialog = new RegisterDialog(activity);
		api.registerDialog.registerBtn.setOnClickListener(new RegisterSubmitClickListener(api, activity, name, callback));
		api.registerDialog.cancelBtn.setOnClickListener(new LoginRetryClickListener(api, callback, activity, name));
		api.registerDialog.getDialog().setOnKeyListener(new LoginDialogKeyListener(api, callback, activity));
		api.registerDialog.show();
	}

	public static void registerAccount(IpayAccountApi api, Activity activity, String name, String user, String pwd, IAccountCallback callback) {
		RegisterMsgRequest request = new RegisterMsgRequest();
		request.clientId = CLIENT_ID;
		request.setUserName(user);
		request.setUserPwd(pwd);
		request.setUserConfirmPwd(pwd);
		// The password appears twice, as the password and its confirmation, in the same order as
		// the fields.
		request.clientSecret = api.secret(user + pwd + pwd);
		// Not wrapped by track(), so a registration does not set loginInProgress.
		IAccountManager.getInstance().userRegister(activity, request, new RegisterResponseListener(api, activity,
				"正在注册，请稍候...", activity, user, api.appid, callback, request));
	}

	/**
	 * 4 to 16 letters, digits or underscores; otherwise a toast says why.
	 */
	public static boolean checkUserName(IpayAccountApi api, Activity activity, String name) {
		String tip = null;
		// Length is checked first, so an empty name gets the length tip.
		if (name.length() < 4 || name.length() > 16) {
			tip = "用户名长度须为4-16位";
		} else if (!name.matches("[A-Za-z0-9_]+")) {
			tip = "用户名只能包含字母、数字和下划线";
		}
		if (tip != null) {
			Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
		}
		return tip == null;
	}

	/**
	 * 2 to 32 characters, as the other password fields check; otherwise a toast says why.
	 */
	public static boolean checkPassword(IpayAccountApi api, Activity activity, String pwd) {
		// Only the length is checked; any characters pass.
		String tip = pwd.length() < 2 ? "密码太短" : pwd.length() > 32 ? "密码太长" : null;
		if (tip != null) {
			Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
		}
		return tip == null;
	}

	public void bindMobileUI(Activity activity, BindMobileCallback callback) {
		bindMobileDialog = new BindMobileDialog(activity);
		bindMobileDialog.bindBtn.setOnClickListener(new BindVcodeClickListener(this, activity, callback));
		bindMobileDialog.cancelBtn.setOnClickListener(new BindMobileCancelClickListener(this, callback));
		bindMobileDialog.getDialog().setOnKeyListener(new BindMobileCancelKeyListener(this, activity, callback));
		bindMobileDialog.show();
	}

	public void getVCode(Activity activity, String mobile) {
		GetVcodeRequest request = new GetVcodeRequest();
		request.clientId = CLIENT_ID;
		request.setAccessToken(tokenId);
		request.setMobile(mobile);
		// Before a login tokenId is null, and string concatenation puts "null" into the secret.
		request.clientSecret = secret(tokenId + mobile);
		IAccountManager.getInstance().getVcode(activity, request, new BindVcodeResultListener(this, activity, "正在获取验证码...", activity));
	}

	public void searchBindMobile(Activity activity, String userName, BindMobileCallback callback) {
		SearchBindMobileRequest request = new SearchBindMobileRequest();
		request.clientId = CLIENT_ID;
		request.setUserName(userName);
		// The secret covers only the user name.
		request.clientSecret = secret(userName);
		IAccountManager.getInstance().searchBindMobile(activity, request, new FindMobileListener(this, activity, "正在查询，请稍候...", callback));
	}

	public void searchPwdVcode(Activity activity, String userName, String pwd, BindMobileCallback callback) {
		GetPwdVcodeRequest request = new GetPwdVcodeRequest();
		request.clientId = CLIENT_ID;
		request.setUserName(userName);
		// The secret covers only userName.
		request.clientSecret = secret(userName);
		IAccountManager.getInstance().getPwdVcode(activity, request, new GetVcodeListener(this, activity, "正在获取验证码...", callback));
	}

	public void setNewPwd(Activity activity, String userName, String newPwd, String vcode, IAccountCallback callback) {
		SetNewPwdRequest request = new SetNewPwdRequest();
		request.clientId = CLIENT_ID;
		request.setUserName(userName);
		request.setNewPwd(newPwd);
		request.setVcode(vcode);
		// Secret order: user name, new password, then the code.
		request.clientSecret = secret(userName + newPwd + vcode);
		IAccountManager.getInstance().setNewPwd(activity, request, new SetNewPasswordListener(this, activity, "正在设置新密码...", callback));
	}

	/**
	 * Account management for the logged-in account: its bound phone, or binding one.
	 */
	public void accountManagerUI(Activity activity) {
		// Uses the session's userName, which is "" before any login.
		searchBindMobile(activity, userName, new AccountLoginCallback(this, activity));
	}

	public static void checkUpdate(IpayAccountApi api, Activity activity, String appid) {
		// Set before the query, so a check that fails still counts as done.
		api.updateChecked = true;
		ProgressDialog pd = new ProgressDialog(activity);
		pd.setMessage("正在检查更新...");
		pd.show();
		IAccountManager.getInstance().queryNewVersion(activity, appid, new UpdateCheckCallback(api, activity, pd));
	}

	/**
	 * Wi-Fi signal level 0..4 (0 without Wi-Fi).
	 */
	public int getWifi(Activity activity) {
		try {
			WifiInfo info = ((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
			// Five levels give 0..4; no connection info, or any exception, gives 0.
			return info == null ? 0 : WifiManager.calculateSignalLevel(info.getRssi(), 5);
		} catch (Exception e) {
			return 0;
		}
	}

	public String getTokenId() {
		return tokenId;
	}

	public static ArrayList getAccountList(Context context) {
		return AccountCacheHelper.getInstance().getAcccountList(context);
	}

	/** clientSecret: DES of clientId, the request's values and the client key. */
	private String secret(String values) {
		try {
			return AssistantDesCryptUtil.encrypt(CLIENT_ID + values + CLIENT_KEY, "DES_KEY_PLACEHOLDER");
		} catch (Exception e) {
			// On failure the request goes out with an empty secret.
			return "";
		}
	}

	/** Marks a login as running until its result comes back. */
	private IAccountCallback track(final IAccountCallback callback) {
		// Set when the request is made, before any result can arrive.
		loginInProgress = true;
		return new IAccountCallback() {
			public void onCallBack(int code, String name, int uid) {
				// Cleared before the caller runs, so the caller may start another login.
				loginInProgress = false;
				callback.onCallBack(code, name, uid);
			}
		};
	}

	/**
	 * These static accessors let the listener classes read and change this instance's private
	 * state.
	 */
	public static String getTokenId(IpayAccountApi api) {
		return api.tokenId;
	}

	public static String setTokenId(IpayAccountApi api, String tokenId) {
		return api.tokenId = tokenId;
	}

	public static String getUserName(IpayAccountApi api) {
		return api.userName;
	}

	public static String setUserName(IpayAccountApi api, String userName) {
		return api.userName = userName;
	}

	public static String getBindResult(IpayAccountApi api) {
		return api.bindResult;
	}

	public static String setBindResult(IpayAccountApi api, String bindResult) {
		return api.bindResult = bindResult;
	}

	public static AccountMangerDialog getAccountDialog(IpayAccountApi api) {
		return api.accountDialog;
	}

	public static AccountMangerDialog setAccountDialog(IpayAccountApi api, AccountMangerDialog dialog) {
		return api.accountDialog = dialog;
	}

	public static BindMobileDialog getBindMobileDialog(IpayAccountApi api) {
		return api.bindMobileDialog;
	}

	public static RegisterDialog getRegisterDialog(IpayAccountApi api) {
		return api.registerDialog;
	}

	public static String getClientId(IpayAccountApi api) {
		return CLIENT_ID;
	}

	public static String getAccessToken(IpayAccountApi api) {
		return api.tokenId;
	}

	public static String getClientKey(IpayAccountApi api) {
		return CLIENT_KEY;
	}

	public static boolean isLoginInProgress(IpayAccountApi api) {
		return api.loginInProgress;
	}

	public static String getProgressMessage(IpayAccountApi api) {
		return "正在登录，请稍候...";
	}

	public static boolean isLoginRequired(IpayAccountApi api) {
		return api.loginRequired;
	}

	public static String getLoginRequiredTip(IpayAccountApi api) {
		return "请先登录或注册账户";
	}

	public static boolean isMobileBound(IpayAccountApi api) {
		return api.mobileBound;
	}

	public static boolean isUpdateChecked(IpayAccountApi api) {
		return api.updateChecked;
	}

	public static String setUpdateMessage(IpayAccountApi api, String message) {
		return api.updateMessage = message;
	}

	public static String getUpdateMessage(IpayAccountApi api) {
		return api.updateMessage;
	}

	public static String setAffictResult(IpayAccountApi api, String result) {
		return api.affictResult = result;
	}
}
