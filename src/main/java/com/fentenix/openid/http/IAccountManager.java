/*
 * Singleton client for the account server and for notice and version queries. The account methods
 * (login, registration, password and phone-binding steps) each build a masked query string for the
 * log. Each then hands an Activity, the host() URL with its command, the caller's request, a new
 * empty response object and the listener to AccountHttpTask, or for the two binding calls to
 * BindHttpTask, and calls execute(). queryAffiche and queryNewVersion instead fill a request from
 * the device and package and pass it to PayRequestSender. The caller's callback is wrapped there
 * in an object that also holds this manager, whose accountName is reached through the static
 * accessors.
 */
package com.fentenix.openid.http;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.fentenix.openid.AffictCallback;
import com.fentenix.openid.VersionCallback;
import com.fentenix.openid.http.event.BindActListner;
import com.fentenix.openid.http.event.iActListener;
import com.fentenix.openid.http.protocol.request.AutoLoginMsgRequest;
import com.fentenix.openid.http.protocol.request.BindVcodeRequest;
import com.fentenix.openid.http.protocol.request.GetPwdVcodeRequest;
import com.fentenix.openid.http.protocol.request.GetVcodeRequest;
import com.fentenix.openid.http.protocol.request.LoginMsgRequest;
import com.fentenix.openid.http.protocol.request.RegisterMsgRequest;
import com.fentenix.openid.http.protocol.request.SearchBindMobileRequest;
import com.fentenix.openid.http.protocol.request.SetNewPwdRequest;
import com.fentenix.openid.http.protocol.resp.AutoLoginMsgResp;
import com.fentenix.openid.http.protocol.resp.BindVcodeResp;
import com.fentenix.openid.http.protocol.resp.GetVcodeResp;
import com.fentenix.openid.http.protocol.resp.LoginMsgResp;
import com.fentenix.openid.http.protocol.resp.RegisterMsgResp;
import com.fentenix.openid.http.protocol.resp.SearchBindMobileResp;
import com.fentenix.pay.api.android.PayUtil;
import com.fentenix.pay.api.android.StatictiscManager;
import com.fentenix.pay.api.android.statistics.AppVersionInfo;
import com.fentenix.pay.mobile.protocol.request.AfficheQueryRequest;
import com.fentenix.pay.mobile.protocol.request.VersionQueryRequest;
import com.fentenix.pay.mobile.iapppaysecservice.service.PayRequestSender;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.NetworkUtils;

import unnamed.NoticeQueryCallback;
import unnamed.VersionQueryCallback;

/**
 * 网络请求类
 */
public class IAccountManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares one accountName.
     */
    private static IAccountManager instance = new IAccountManager();
    /**
     * Read and written only through the two static accessors below; no other method here touches
     * it.
     */
    private String accountName;
    public static final String KEY_NULL_USER="nul";
    /**
     * Public and final, but queryNewVersion declares a local of the same name, so that method
     * reads the package version into the local and leaves this object as it is.
     */
    public final AppVersionInfo versionInfo = new AppVersionInfo();
    private IAccountManager() {
    }

    /**
     * 供回调类读取账户名
     */
    public static String getAccountName(IAccountManager manager) {
        return manager.accountName;
    }

    /**
     * 供回调类设置账户名
     */
    public static String setAccountName(IAccountManager manager, String accountName) {
        // Returns the value passed in, not the previous one, so a caller can assign and use the
        // name in one expression.
        manager.accountName = accountName;
        return accountName;
    }

    /**
     * The account server, from the system property "host.accounts" (default http://accounts.example).
     */
    private static String host() {
        return System.getProperty("host.accounts", "http://accounts.example");
    }

    /**
     * The lock covers only this read, since the instance already exists from class load.
     */
    public static synchronized IAccountManager getInstance() {
        return instance;
    }

    /**
     * 应用消息公告
     */
    public void queryAffiche(Activity activity, String appId, final AffictCallback callback) {
        AfficheQueryRequest affictQuery = new AfficheQueryRequest();
        // The acid comes from the file StatictiscManager keeps when that file exists, otherwise
        // from PayUtil; queryNewVersion picks it the same way.
        affictQuery.setAcid(StatictiscManager.isAcidFileExist(activity)? StatictiscManager.readAcidFromFile(activity):PayUtil.getAcid(activity));
        affictQuery.setNetworkType(NetworkUtils.getNetworkType(activity));//取网络类型
        affictQuery.setAppId(appId);//取appID
        // Called once the acid, network type and appId are set, and just before the request is
        // sent.
        affictQuery.prepare();
        // The reply goes to NoticeQueryCallback, which receives this manager together with the
        // caller's callback.
        PayRequestSender.getInstance().sendOpenIdQuery(activity, affictQuery, new NoticeQueryCallback(this,callback));
    }

    /**
     * 应用版本更新
     */
    public void queryNewVersion(Activity activity, String appId, final VersionCallback callback) {
        VersionQueryRequest versionQuery = new VersionQueryRequest();
        String acid = StatictiscManager.isAcidFileExist(activity)? StatictiscManager.readAcidFromFile(activity):PayUtil.getAcid(activity);
        // Stays empty if the package lookup throws, so the query still goes out, with an empty
        // version name.
        String versionInfo = "";
        try {
            // Flags 0 asks for the basic PackageInfo of the running app, which already includes
            // versionName.
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(),0); // 获取包对象信息
            versionInfo = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.log("当前应用的版本信息："+versionInfo);
        versionQuery.setAcid(acid);//Acid
        versionQuery.setAppId(appId);//取appID
        versionQuery.setVersionName(versionInfo);
        // Unlike queryAffiche, this goes through sendOpenIdRequest, sets no network type and calls
        // no prepare().
        PayRequestSender.getInstance().sendOpenIdRequest(activity, versionQuery, new VersionQueryCallback(this,callback));
    }

    /**
     * 刷新登录状态
     */
    public void userAutoLogin(Activity activity, AutoLoginMsgRequest request, final iActListener callback) {
        // The builder only feeds the log line; token and secret appear as *** and the request sent
        // below does not use this string.
        StringBuilder urlStringBuilder = new StringBuilder();
        urlStringBuilder.append("http://accounts.example/phone_client_login.xhtml?");
        urlStringBuilder.append("c=");
        urlStringBuilder.append("refreshUserStatus");
        urlStringBuilder.append("&clientId=");
        urlStringBuilder.append(request.clientId);
        urlStringBuilder.append("&accessToken=");
        urlStringBuilder.append("***");
        urlStringBuilder.append("&clientSecret=");
        urlStringBuilder.append("***");
        Logger.log("urlStr:" + urlStringBuilder.toString());
        // The real URL takes its host from host() and carries only the command; client id, token
        // and other fields stay on the request object handed to the task, and a fresh
        // AutoLoginMsgResp is created on each call.
        new AccountHttpTask(new AccountHttpTask.AccountTaskParams(
                activity,
                host() + "/phone_client_login.xhtml?c=refreshUserStatus",
                request, new AutoLoginMsgResp(), callback)).execute();
    }

    /**
     * 登陆
     * @param activity 上下文
     * @param request 请求对象
     * @param callback 回掉接口
     */
    public void userLogin(Activity activity, LoginMsgRequest request, final iActListener callback) {
        // Same pattern as userAutoLogin; the log string lists client id, user name and the isPhone
        // value, with password and secret masked.
        StringBuilder urlStringBuilder = new StringBuilder();
        urlStringBuilder.append("http://accounts.example/phone_client_login.xhtml?");
        urlStringBuilder.append("c=");
        urlStringBuilder.append("clientUserLogin");
        urlStringBuilder.append("&clientId=");
        urlStringBuilder.append(request.clientId);
        urlStringBuilder.append("&userName=");
        urlStringBuilder.append(request.getUserName());
        urlStringBuilder.append("&isPhone");
        urlStringBuilder.append(request.getIsPhone());
        urlStringBuilder.append("&userPwd=");
        urlStringBuilder.append("***");
        urlStringBuilder.append("&clientSecret=");
        urlStringBuilder.append("***");
        // Logged at error level through android.util.Log under the tag --userLogin--, not through
        // Logger as the other methods do.
        Log.e("--userLogin--","urlStr:" + urlStringBuilder.toString());
        new AccountHttpTask(new AccountHttpTask.AccountTaskParams(
                activity,
                host() + "/phone_client_login.xhtml?c=clientUserLogin",
                request, new LoginMsgResp(), callback)).execute();
    }

    /**
     * 注册
     * @param activity 上下文
     * @param request 请求对象
     * @param callback 回掉接口
     */
    public void userRegister(Activity activity, RegisterMsgRequest request,final iActListener callback){
        // The log string shows the user name and masks both password fields and the secret.
        StringBuilder urlStringBuilder = new StringBuilder();
        urlStringBuilder.append("http://accounts.example/phone_client_reg.xhtml?");
        urlStringBuilder.append("c=");
        urlStringBuilder.append("userRegister");
        urlStringBuilder.append("&clientId=");
        urlStringBuilder.append(request.clientId);
        urlStringBuilder.append("&userName=");
        urlStringBuilder.append(request.getUserName());
        urlStringBuilder.append("&userPwd=");
        urlStringBuilder.append("***");
        urlStringBuilder.append("&userConfirmPwd=");
        urlStringBuilder.append("***");
        urlStringBuilder.append("&clientSecret=");
        urlStringBuilder.append("***");
        Logger.log("urlStr:"+urlStringBuilder.toString());
        // Registration posts to phone_client_reg.xhtml with command userRegister and a new
        // RegisterMsgResp.
        new AccountHttpTask(new AccountHttpTask.AccountTaskParams(
                activity,
                host() + "/phone_client_reg.xhtml?c=userRegister",
                request, new RegisterMsgResp(), callback)).execute();
    }

    /**
     * 查询绑定手机
     */
    public void searchBindMobile(Activity activity, SearchBindMobileRequest request, final iActListener listener) {

        // Looks the account up by user name; the log string holds client id and user name, with
        // the secret masked.
        StringBuilder urlStringBuilder = new StringBuilder();
        urlStringBuilder.append("http://accounts.example/phone_client_user_info.xhtml?");
        urlStringBuilder.append("c=");
        urlStringBuilder.append("getUserInfoByUserName");
        urlStringBuilder.append("&clientId=");
        urlStringBuilder.append(request.clientId);
        urlStringBuilder.append("&userName=");
        urlStringBuilder.append(request.getUserName());
        urlStringBuilder.append("&clientSecret=");
        urlStringBuilder.append("***");
        Logger.log("get vcode usrl" + urlStringBuilder.toString());
        // setNewPwd and getPwdVcode below use this same page and the same SearchBindMobileResp
        // type, and differ only in the command and request class.
        new AccountHttpTask(new AccountHttpTask.AccountTaskParams(
                activity,
                host() + "/phone_client_user_info.xhtml?c=getUserInfoByUserName",
                request, new SearchBindMobileResp(), listener)).execute();
    }

    /**
     * 设置新密码
     */
    public void setNewPwd(Activity activity, SetNewPwdRequest request, final iActListener listener) {

        // The log string shows user name and vcode as given and masks the new password and secret.
        StringBuilder urlStringBuilder = new StringBuilder();
        urlStringBuilder.append("http://accounts.example/phone_client_user_info.xhtml?");
        urlStringBuilder.append("c=");
        urlStringBuilder.append("confirmSetUserPwd");
        urlStringBuilder.append("&clientId=");
        urlStringBuilder.append(request.clientId);
        urlStringBuilder.append("&userName=");
        urlStringBuilder.append(request.getUserName());
        urlStringBuilder.append("&newPwd=");
        urlStringBuilder.append("***");
        urlStringBuilder.append("&vcode=");
        urlStringBuilder.append(request.getVcode());
        urlStringBuilder.append("&clientSecret=");
        urlStringBuilder.append("***");
        Logger.log("get vcode usrl" + urlStringBuilder.toString());
        new AccountHttpTask(new AccountHttpTask.AccountTaskParams(
                activity,
                host() + "/phone_client_user_info.xhtml?c=confirmSetUserPwd",
                request, new SearchBindMobileResp(), listener)).execute();
    }

    /**
     * 忘记密码的获取验证码
     */
    public void getPwdVcode(Activity activity, GetPwdVcodeRequest request, final iActListener listener) {

        // Asks for a password-reset vcode by user name with command retrieveUserPwd.
        StringBuilder urlStringBuilder = new StringBuilder();
        urlStringBuilder.append("http://accounts.example/phone_client_user_info.xhtml?");
        urlStringBuilder.append("c=");
        urlStringBuilder.append("retrieveUserPwd");
        urlStringBuilder.append("&clientId=");
        urlStringBuilder.append(request.clientId);
        urlStringBuilder.append("&userName=");
        urlStringBuilder.append(request.getUserName());
        urlStringBuilder.append("&clientSecret=");
        urlStringBuilder.append("***");
        Logger.log("get vcode usrl" + urlStringBuilder.toString());
        new AccountHttpTask(new AccountHttpTask.AccountTaskParams(
                activity,
                host() + "/phone_client_user_info.xhtml?c=retrieveUserPwd",
                request, new SearchBindMobileResp(), listener)).execute();
    }

    /**
     * 绑定手机号
     */
    public void bindPhoneNumber(Activity activity, BindVcodeRequest request,
                                final BindActListner listener) {

        // The log string shows client id, mobile and vcode and masks the token and secret.
        StringBuilder urlStringBuilder = new StringBuilder();
        urlStringBuilder.append("http://accounts.example/bind_phone_verification.xhtml?");
        urlStringBuilder.append("c=");
        urlStringBuilder.append("checkPhoneVcode");
        urlStringBuilder.append("&clientId=");
        urlStringBuilder.append(request.clientId);
        urlStringBuilder.append("&accessToken=");
        urlStringBuilder.append("***");
        urlStringBuilder.append("&moblie=");
        urlStringBuilder.append(request.getMobile());
        urlStringBuilder.append("&vcode=");
        urlStringBuilder.append(request.getVcode());
        urlStringBuilder.append("&clientSecret=");
        urlStringBuilder.append("***");
        Logger.log("get vcode usrl" + urlStringBuilder.toString());
        // Binding runs through BindHttpTask with a BindActListner and a new BindVcodeResp, so its
        // listener's onPostExeute takes a BindBaseResp (see BindProgressActListener) rather than
        // an OpenIdBaseResponse.
        new BindHttpTask(new BindHttpTask.BindTaskParams(
                activity,
                host() + "/bind_phone_verification.xhtml?c=checkPhoneVcode",
                request, new BindVcodeResp(), listener)).execute();

    }

    /**
     * 获取短信验证码
     */
    public void getVcode(Activity activity, GetVcodeRequest request,
                         final BindActListner listener) {

        // Asks the server to send an SMS vcode to request.getMobile() with command
        // sendVcodeToPhone.
        StringBuilder urlStringBuilder = new StringBuilder();
        urlStringBuilder.append("http://accounts.example/bind_phone_verification.xhtml?");
        urlStringBuilder.append("c=");
        urlStringBuilder.append("sendVcodeToPhone");
        urlStringBuilder.append("&clientId=");
        urlStringBuilder.append(request.clientId);
        urlStringBuilder.append("&accessToken=");
        urlStringBuilder.append("***");
        urlStringBuilder.append("&mobile=");
        urlStringBuilder.append(request.getMobile());
        urlStringBuilder.append("&clientSecret=");
        urlStringBuilder.append("***");
        Logger.log("get vcode usrl" + urlStringBuilder.toString());
        // Same bind task path as bindPhoneNumber, with a new GetVcodeResp.
        new BindHttpTask(new BindHttpTask.BindTaskParams(
                activity,
                host() + "/bind_phone_verification.xhtml?c=sendVcodeToPhone",
                request, new GetVcodeResp(), listener)).execute();
    }
}
