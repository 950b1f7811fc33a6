/*
 * Builds and queues account-center requests for an app SDK: logins by password, Weibo, QQ, Renren
 * or ticket; registration; phone and email codes; password changes; sub-accounts; tips;
 * activities; payment records and lottery calls. One Net is kept per app id in a static map, and
 * getInstance must run first because it sets the shared activity and ApiClient and gives the
 * instance a new NetResponseHandler on the main looper. Each send method stores the caller's
 * callback or step in a field. It then builds a parameter list, usually starting with the client's
 * common parameters, and hands it to ApiClient's shared request queue with that handler and an
 * integer tag. The static accessors let the response handler read the stored steps, callbacks and
 * values back from the instance. Each kind of request has a single slot, so a second call of the
 * same kind replaces the stored callback of the first.
 */
package com.selrovan.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selrovan.model.MyNotification;
import com.selrovan.model.NetCallback;
import com.selrovan.model.Tip;
import com.selrovan.model.ToolBarGetActiveOnGoingCount;
import com.selrovan.model.intf.CheckLoginValidStep;
import com.selrovan.model.intf.GetPayBalanceStep;
import com.selrovan.model.intf.GetPayRecordStep;
import com.selrovan.model.intf.StepInterface;
import com.selrovan.store.CALLEntity;
import com.selrovan.usersdk.Account;
import com.selrovan.usersdk.CallBackListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.ApiClient;
import unnamed.NetResponseHandler;

public class Net {

    /**
     * Same value as the tag that sendCaptureRequestPhoneWay passes to sendMessageRequest.
     */
    public static final int REQUEST_ID_CENTER_GETCAPTURE_PHONEWAY = 110;

    /**
     * Keyed by CALLEntity.appid and created lazily in getInstance; nothing here removes entries,
     * so an instance lives as long as the class.
     */
    private static HashMap<String, Net> instances = null;

    /**
     * Static and shared by all instances: the last getInstance call decides both the activity and
     * the ApiClient. It also decides which entity the client carries, whatever instance is used
     * afterwards.
     */
    private static Activity activity = null;
    private static ApiClient helper = null;

    public static Activity getActivity() {
        return activity;
    }

    /**
     * Replaced by a new NetResponseHandler on every getInstance call for this instance.
     */
    private Handler handler;
    /**
     * Written by sendCaptureRequest, both cell-register capture methods and
     * registerAndLoginByCellNum, which stores the nickname here. sendBindPhoneRequest reads
     * whichever value came last.
     */
    private String captureTarget;
    private StepInterface.CenterSimpleStep captureStep;
    private String password;
    /**
     * Set by sendLoginRequest, sendRegistRequest, sendCheckLoginValidRequest and setLoginName.
     * sendResetPswRequest sends this field rather than taking a name, so one of these must run
     * before a reset.
     */
    private String loginName;
    /**
     * Set only by sendCaptureRequestPhoneWay and read by sendBindPhoneRequestCenter, so the
     * capture call must come first.
     */
    private String phoneNumber;
    private StepInterface.CenterSimpleStep bindPhoneStep;
    private StepInterface.CenterSimpleStep bindQQStep;
    private StepInterface.CenterSimpleStep validLoginStep;
    private StepInterface.CenterGetAppsStep appsStep;
    private CheckLoginValidStep checkLoginValidStep;
    /**
     * Written only through setEmail. sendChangePswLinkToEmail sends an empty string while it is
     * still null.
     */
    private String email;
    /**
     * Static, so one value is shared by every instance. -1 means unset, sendValidLoginRequest
     * overwrites it and resetValidLoginType restores -1.
     */
    private static int validLoginType = -1;
    private String validLoginParam;
    private StepInterface.CenterGetActiveStep activeStep;
    private StepInterface.CenterGetCodeStep codeStep;
    private ToolBarGetActiveOnGoingCount activeOnGoingCount;
    private StepInterface.CenterGetTips tipsStep;
    private StepInterface.CellRegisterStep registerStep;
    private StepInterface.CellRegisterStep verifyStep;
    private StepInterface.CellRegisterStep cellLoginStep;
    private String cellNumber;
    private String cellPassword;
    private StepInterface.GetSubAccsStep subAccountsStep;
    private StepInterface.CreateSubAccountStep createSubAccountStep;
    /**
     * Paging state for tips: getTipsItems seeds these three fields and readMoreTipsItems advances
     * them.
     */
    private int tipsOffset;
    private int tipsPageSize;
    private String tipsType;
    private StepInterface.GetTipsItemsStep tipsItemsStep;
    private StepInterface.GetTipsDetail tipDetailStep;
    private StepInterface.GetRecommendStep recommendStep;
    private GetPayBalanceStep payBalanceStep;
    private GetPayRecordStep payIncomeStep;
    private GetPayRecordStep payPaymentStep;

    // Accessors used by the response handler
    public static StepInterface.CenterGetAppsStep getAppsStep(Net net) {
        return net.appsStep;
    }

    public static String setLoginName(Net net, String loginName) {
        net.loginName = loginName;
        return loginName;
    }

    public static StepInterface.CenterGetActiveStep getActiveStep(Net net) {
        return net.activeStep;
    }

    public static String setEmail(Net net, String email) {
        net.email = email;
        return email;
    }

    public static StepInterface.CenterGetCodeStep getCodeStep(Net net) {
        return net.codeStep;
    }

    public static ApiClient getHelper() {
        return helper;
    }

    public static ToolBarGetActiveOnGoingCount getActiveOnGoingCount(Net net) {
        return net.activeOnGoingCount;
    }

    public static GetPayBalanceStep getPayBalanceStep(Net net) {
        return net.payBalanceStep;
    }

    public static GetPayRecordStep getPayIncomeStep(Net net) {
        return net.payIncomeStep;
    }

    public static GetPayRecordStep getPayPaymentStep(Net net) {
        return net.payPaymentStep;
    }

    public static CallBackListener getCallBackListener(Net net) {
        return net.callBackListener;
    }

    private CallBackListener callBackListener;

    public static CheckLoginValidStep getCheckLoginValidStep(Net net) {
        return net.checkLoginValidStep;
    }

    public static String getEmail(Net net) {
        return net.email;
    }

    public static StepInterface.CenterSimpleStep getCaptureStep(Net net) {
        return net.captureStep;
    }

    public static StepInterface.CenterSimpleStep getBindPhoneStep(Net net) {
        return net.bindPhoneStep;
    }

    public static StepInterface.CenterSimpleStep getBindQQStep(Net net) {
        return net.bindQQStep;
    }

    public static String getValidLoginParam(Net net) {
        return net.validLoginParam;
    }

    public static Handler getHandler(Net net) {
        return net.handler;
    }

    public static String getCaptureTarget(Net net) {
        return net.captureTarget;
    }

    public static StepInterface.CenterGetTips getTipsStep(Net net) {
        return net.tipsStep;
    }

    public static StepInterface.CellRegisterStep getRegisterStep(Net net) {
        return net.registerStep;
    }

    public static StepInterface.CellRegisterStep getVerifyStep(Net net) {
        return net.verifyStep;
    }

    public static StepInterface.CellRegisterStep getCellLoginStep(Net net) {
        return net.cellLoginStep;
    }

    public static String getCellPassword(Net net) {
        return net.cellPassword;
    }

    public static StepInterface.GetSubAccsStep getSubAccountsStep(Net net) {
        return net.subAccountsStep;
    }

    public static StepInterface.CreateSubAccountStep getCreateSubAccountStep(Net net) {
        return net.createSubAccountStep;
    }

    public static StepInterface.GetTipsItemsStep getTipsItemsStep(Net net) {
        return net.tipsItemsStep;
    }

    public static StepInterface.GetTipsDetail getTipDetailStep(Net net) {
        return net.tipDetailStep;
    }

    public static StepInterface.GetRecommendStep getRecommendStep(Net net) {
        return net.recommendStep;
    }

    public static int getValidLoginType() {
        return validLoginType;
    }

    /**
     * Returns the new value, -1, for use in one expression like the setters above.
     */
    public static int resetValidLoginType() {
        validLoginType = -1;
        return -1;
    }

    private CALLEntity callEntity;

    /**
     * Private, so getInstance is the only way to obtain a Net and instances stay one per app id.
     */
    private Net(CALLEntity callEntity) {
        super();
        this.callEntity = callEntity;
    }

    /**
     * The entity must be non-null because its appid is read first. Example: two calls with appid
     * "a" return the same Net, but each builds a fresh handler. A later call with appid "b"
     * creates a second Net and points the shared ApiClient's entity at b's entity.
     */
    public static Net getInstance(Activity context, CALLEntity entity) {
        if (null == instances) {
            instances = new HashMap<String, Net>();
        }
        Net net = instances.get(entity.appid);
        if (null == net) {
            net = new Net(entity);
            instances.put(entity.appid, net);
        }
        activity = context;
        helper = ApiClient.getInstance(context);
        // The shared client is told which app's entity to use; the static checkUpgrade and
        // getNotifications also overwrite this.
        helper.entity = net.callEntity;
        // The handler is built around this instance so replies can reach its stored steps through
        // the static accessors; tying it to the main looper makes it process its messages on the
        // UI thread.
        net.handler = new NetResponseHandler(net, Looper.getMainLooper());
        return net;
    }

    // 标志位
    int loginType = -1;
    private int defaultType = 2;
    private int zeroType = 0;
    /**
     * Passed as the message type by sendChangePswLinkToEmail.
     */
    private int linkType = 1;


    public NetCallback loginCallback;
    public NetCallback weiboLoginCallback;
    public NetCallback qqLoginCallback;
    public NetCallback ticketLoginCallback;
    public NetCallback registerCallback;
    public NetCallback quickRegisterCallback;
    public NetCallback captureCallback;
    public NetCallback bindPhoneCallback;
    public NetCallback resetPswCallback;
    public NetCallback changePswLinkCallback;
    public NetCallback modifyPswCallback;
    public NetCallback modifyPswLoginCallback;

    public Queue<MyNotification> notificationQueue;

    public Account account = null;

    public boolean isBusy = false;
    public boolean isActive = false;

    /**
     * Logs in with account name and password.
     */
    public void sendLoginRequest(String loginName, String password, String extra, int loginType, NetCallback loginCallback) {
        this.loginCallback = loginCallback;
        this.loginType = loginType;
        this.password = password;
        this.loginName = loginName;
        // Common parameters come first, then login, password and the device IMEI read through the
        // client's context.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        helper.addCommonParams(params);
        params.add(new BasicNameValuePair("login", loginName));
        params.add(new BasicNameValuePair("password", this.password));
        params.add(new BasicNameValuePair("imei", GlobalUtil.getIMEI(helper.context)));
        // Tag 100 marks a password login; loginType and the credentials stay in fields for later
        // reads.
        ApiClient.requestQueue.addApiReqest(params, HttpManager.LOGIN_URL, handler, 100);
    }

    /**
     * Logs in with a Weibo access token.
     */
    public void sendWeiboLoginRequest(String accessToken, String expireIn, String extra, NetCallback callback) {
        this.weiboLoginCallback = callback;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        helper.addCommonParams(params);
        params.add(new BasicNameValuePair("access_token", accessToken));
        params.add(new BasicNameValuePair("expire_in", expireIn));
        params.add(new BasicNameValuePair("imei", GlobalUtil.getIMEI(helper.context)));
        // Tag 203 is shared by the Weibo, QQ and Renren logins, so all three come back under the
        // same code.
        ApiClient.requestQueue.addApiReqest(params, HttpManager.WEIBO_LOGIN_URL, handler, 203);
    }

    /**
     * Logs in with a QQ access token.
     */
    public void sendQQLoginRequest(String accessToken, String expireIn, String extra, NetCallback callback) {
        this.qqLoginCallback = callback;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        helper.addCommonParams(params);
        params.add(new BasicNameValuePair("access_token", accessToken));
        params.add(new BasicNameValuePair("expire_in", expireIn));
        params.add(new BasicNameValuePair("imei", GlobalUtil.getIMEI(helper.context)));
        // Same tag as the Weibo login, but the callback goes into qqLoginCallback.
        ApiClient.requestQueue.addApiReqest(params, HttpManager.QQ_LOGIN_URL, handler, 203);
    }

    /**
     * Logs in with a Renren access token.
     */
    public void sendRenrenLoginRequest(String accessToken, String expireIn, String extra) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        helper.addCommonParams(params);
        params.add(new BasicNameValuePair("access_token", accessToken));
        params.add(new BasicNameValuePair("expire_in", expireIn));
        params.add(new BasicNameValuePair("imei", GlobalUtil.getIMEI(helper.context)));
        // No callback is stored here; the caller sets qqLoginCallback, which code 203 also serves.
        ApiClient.requestQueue.addApiReqest(params, HttpManager.RENREN_LOGIN_URL, handler, 203);
    }

    /**
     * Logs in with an existing ticket.
     */
    public void sendTicketLoginRequest(String ticket, String extra, NetCallback callback) {
        this.ticketLoginCallback = callback;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        helper.addCommonParams(params);
        params.add(new BasicNameValuePair("ticket", ticket));
        params.add(new BasicNameValuePair("imei", GlobalUtil.getIMEI(helper.context)));
        // Tag 200; the ticket replaces any name or password.
        ApiClient.requestQueue.addApiReqest(params, HttpManager.TICKET_LOGIN_URL, handler, 200);
    }

    /**
     * Registers a new account.
     */
    public void sendRegistRequest(String loginName, String password, String extra, NetCallback callback) {
        this.registerCallback = callback;
        this.password = password;
        this.loginName = loginName;
        // Registration goes through the client's own register call with tag 103, not through the
        // request queue. The credentials are kept in fields as for a login.
        helper.register(loginName, this.password, handler, 103);
    }

    /**
     * Quick registration without user supplied parameters.
     */
    public void sendQuickRegistRequestV2(NetCallback callback) {
        this.quickRegisterCallback = callback;
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        helper.addCommonParams(params);
        // Log has no import here, so it resolves to this package's Log class, while other methods
        // call android.util.Log by its full name.
        Log.i("yyh_account", params.toString());
        // Only the common parameters are sent; tag 102.
        ApiClient.requestQueue.addApiReqest(params, HttpManager.QUICK_REGISTER_URL, handler, 102);
    }

    public void sendCaptureRequest(String target, NetCallback callback, int isVoice) {
        this.captureCallback = callback;
        this.captureTarget = target;
        // captureTarget is kept so that sendBindPhoneRequest can send it with the code later; tag
        // 104.
        helper.sendMessageRequest(handler, 104, isVoice, target);
    }

    public void sendCaptureRequestPhoneWay(String target, StepInterface.CenterSimpleStep step, int isVoice) {
        this.captureStep = step;
        this.phoneNumber = target;
        // Stores the number in phoneNumber rather than captureTarget, keeping this capture flow
        // apart from the one that sendBindPhoneRequest reads.
        helper.sendMessageRequest(handler, 110, isVoice, target);
    }

    public void sendBindPhoneRequest(String code, String target, NetCallback callback) {
        this.bindPhoneCallback = callback;
        // Passes the stored captureTarget along with the given target, so sendCaptureRequest
        // should run first. The cell-register methods also write captureTarget, so the last writer
        // wins.
        helper.verifyPhoneCode(handler, 105, code, captureTarget, target);
    }

    public void sendCheckLoginValidRequest(String loginName, CheckLoginValidStep step) {
        this.loginName = loginName;
        this.checkLoginValidStep = step;
        // The capacity of 5 only sizes the list at the start; the list grows as the common
        // parameters are added. Tag 106.
        List<NameValuePair> params = new ArrayList<NameValuePair>(5);
        helper.addCommonParams(params);
        params.add(new BasicNameValuePair("login", loginName));
        Log.i("yyh_account", "checkloginvalid " + params.toString());
        ApiClient.requestQueue.addApiReqest(params, HttpManager.CHECK_LOGIN_VALID_URL, handler, 106);
    }

    public void sendResetPswRequest(String password, String code, NetCallback callback) {
        this.resetPswCallback = callback;
        List<NameValuePair> params = new ArrayList<NameValuePair>(5);
        helper.addCommonParams(params);
        // Uses the stored loginName, set for example by an earlier sendCheckLoginValidRequest; tag
        // 107.
        params.add(new BasicNameValuePair("login", loginName));
        params.add(new BasicNameValuePair("password", password));
        params.add(new BasicNameValuePair("code", code));
        ApiClient.requestQueue.addApiReqest(params, HttpManager.RESET_PASSWORD_URL, handler, 107);
    }

    public void sendChangePswLinkToEmail(NetCallback callback) {
        this.changePswLinkCallback = callback;
        // Sends linkType (1) as the message type with tag 108; a null email becomes an empty
        // string.
        helper.sendMessageRequest(handler, 108, linkType, email == null ? "" : email);
    }

    public void sendModifyPswRequest(String pwd, String code, String password, NetCallback callback) {
        this.modifyPswCallback = callback;
        // The normal and the after-login password change call the same client method and differ
        // only by tag, 115 here and 221 below, and by which callback slot they fill.
        helper.changePassword(handler, 115, pwd, code, password);
    }

    public void sendModifyPswLogin(String pwd, String code, String password, NetCallback callback) {
        this.modifyPswLoginCallback = callback;
        helper.changePassword(handler, 221, pwd, code, password);
    }

    public void sendBindQQRequestCenter(Account acc, String qq, StepInterface.CenterSimpleStep step) {
        this.bindQQStep = step;
        this.account = acc;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        helper.addCommonParams(params);
        // The account must be non-null because its ticket is read here; it is also kept in the
        // public account field. Tag 113.
        params.add(new BasicNameValuePair("ticket", acc.ticket));
        params.add(new BasicNameValuePair("qq", qq));
        ApiClient.requestQueue.addApiReqest(params, HttpManager.BIND_QQ_URL, handler, 113);
    }

    public void sendBindPhoneRequestCenter(Account acc, String code, StepInterface.CenterSimpleStep step) {
        this.bindPhoneStep = step;
        this.account = acc;
        // Argument order is ticket, the phoneNumber stored by sendCaptureRequestPhoneWay, then the
        // code. sendBindPhoneRequest instead passes code, captureTarget and target. Tag 112.
        helper.verifyPhoneCode(handler, 112, acc.ticket, phoneNumber, code);
    }

    public void sendGetAllAppsRequests(int offset, int total, StepInterface.CenterGetAppsStep step) {
        this.appsStep = step;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        helper.addCommonParams(params);
        // offset and total are sent as indexStart and size as decimal strings; for example 0 and
        // 20 become "0" and "20". Tag 114.
        params.add(new BasicNameValuePair("indexStart", "" + offset));
        params.add(new BasicNameValuePair("size", "" + total));
        Log.i("yyh_account", "get appes " + params.toString());
        ApiClient.requestQueue.addApiReqest(params, HttpManager.ALL_APPS_URL, handler, 114);
    }

    public void sendValidLoginRequest(String loginName, int type, StepInterface.CenterSimpleStep step) {
        // Writes the static field through the instance, so the type becomes visible to every Net.
        // No tag is passed; checkLoginExists gets only the handler and the name.
        this.validLoginType = type;
        this.validLoginParam = loginName;
        this.validLoginStep = step;
        helper.checkLoginExists(handler, loginName);
    }

    public void sendGetAccountInfo(String ticket) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        helper.addCommonParams(params);
        params.add(new BasicNameValuePair("ticket", ticket));
        // No step is stored for this tag (117), and the channel value is fixed.
        params.add(new BasicNameValuePair("channel", "usersdk.center"));
        ApiClient.requestQueue.addApiReqest(params, HttpManager.ACCOUNT_INFO_URL, handler, 117);
    }

    public void sendGetActiveList(int pages, int total, StepInterface.CenterGetActiveStep step) {
        this.activeStep = step;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        helper.addCommonParams(params);
        // The ticket comes from the entity's lastAccTicket, not from a parameter; pages goes out
        // as start and total as size. Tag 118.
        params.add(new BasicNameValuePair("ticket", callEntity.lastAccTicket));
        params.add(new BasicNameValuePair("package_name", Res.getPkgName()));
        params.add(new BasicNameValuePair("start", String.valueOf(pages)));
        params.add(new BasicNameValuePair("size", String.valueOf(total)));
        ApiClient.requestQueue.addApiReqest(params, HttpManager.ACTIVE_LIST_URL, handler, 118);
    }

    public void sendGetCodeRequest(String ticket, long id, StepInterface.CenterGetCodeStep step) {
        this.codeStep = step;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        helper.addCommonParams(params);
        params.add(new BasicNameValuePair("package_name", Res.getPkgName()));
        params.add(new BasicNameValuePair("ticket", ticket));
        // The long id is sent as its decimal string; tag 119.
        params.add(new BasicNameValuePair("activity_id", String.valueOf(id)));
        ApiClient.requestQueue.addApiReqest(params, HttpManager.ACTIVE_CODE_URL, handler, 119);
    }

    /**
     * Static: it does not go through getInstance. It sets the shared client's entity and uses the
     * caller's handler.
     */
    public static void checkUpgrade(Context context, Handler handler, CALLEntity entity) {
        ApiClient.getInstance(context).entity = entity;
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        android.util.Log.e("dev_notice",
                "\u53d1\u9001\u83b7\u53d6\u6d3b\u52a8\u901a\u77e5\u8bf7\u6c42:" + params.toString());
        // The list is sent without common parameters, so the request is empty. Tag 106 matches
        // sendCheckLoginValidRequest, but the reply goes to the handler given here.
        ApiClient.requestQueue.addApiReqest(params, HttpManager.CHECK_UPGRADE_URL, handler, 106);
    }

    /**
     * Queues two requests with the same ticket, one for activity notices (tag 105) and one for
     * developer notices (tag 104), both on the caller's handler. Each list gets its own copy of
     * the common parameters.
     */
    public static void getNotifications(Context context, String ticket, Handler handler, CALLEntity entity) {
        ApiClient helper = ApiClient.getInstance(context);
        helper.entity = entity;
        List<NameValuePair> activeParams = new ArrayList<NameValuePair>();
        helper.addCommonParams(activeParams);
        activeParams.add(new BasicNameValuePair("ticket", ticket));
        ApiClient.requestQueue.addApiReqest(activeParams, HttpManager.ACTIVE_NOTICES_URL, handler, 105);
        List<NameValuePair> cpParams = new ArrayList<NameValuePair>();
        helper.addCommonParams(cpParams);
        cpParams.add(new BasicNameValuePair("ticket", ticket));
        ApiClient.requestQueue.addApiReqest(cpParams, HttpManager.CP_NOTICES_URL, handler, 104);
    }

    public void sendGetTipsCategories(StepInterface.CenterGetTips step) {
        this.tipsStep = step;
        ApiClient client = helper;
        // TextUtils.isEmpty treats null and "" alike. Without a tips key the URL is the fixed base
        // plus the package name; with a key the URL is built from the key. Both are GET requests
        // with tag 207.
        if (TextUtils.isEmpty(client.tipsKey)) {
            ApiClient.requestQueue.addApiGetRequest(HttpManager.TIPS_CATEGORIES_URL + client.context.getPackageName(), handler, 207);
        } else {
            ApiClient.requestQueue.addApiGetRequest(HttpManager.getTipsCategoriesUrl(client.tipsKey), handler, 207);
        }
    }

    /**
     * Only a login-existence check on the receiver is sent here. The callback, receiver and type
     * are kept for whatever acts on the reply, and the type goes into the public cellRegisterType.
     */
    public void sendCaptureRequestForCellRegister(NetCallback callback, String receiver, int type) {
        this.cellCaptureCallback = callback;
        this.captureTarget = receiver;
        this.cellRegisterType = type;
        helper.checkLoginExists(handler, receiver);
    }

    public int cellRegisterType = 0;

    public void sendCaptureVerifyRequestForCellRegister(StepInterface.CellRegisterStep step, String receiver, String code, int type) {
        this.verifyStep = step;
        this.captureTarget = receiver;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        helper.addCommonParams(params);
        params.add(new BasicNameValuePair("receiver", receiver));
        params.add(new BasicNameValuePair("type", "" + type));
        params.add(new BasicNameValuePair("code", code));
        // The receiver is stored again in captureTarget and the type is sent as a string. Tag 210.
        ApiClient.requestQueue.addApiReqest(params, HttpManager.CELL_REGISTER_VERIFY_URL, handler, 210);
    }

    public void registerAndLoginByCellNum(StepInterface.CellRegisterStep step, String nickname, String password, String rePassword) {
        this.cellLoginStep = step;
        // The nickname is used as the cell number and as captureTarget; the password is kept for
        // getCellPassword. Registration goes through the client's register call with tag 211.
        this.captureTarget = nickname;
        this.cellNumber = nickname;
        this.cellPassword = password;
        helper.register(nickname, password, handler, 211);
    }

    public void sendLoginTimeUpdate(String ticket) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        helper.addCommonParams(params);
        params.add(new BasicNameValuePair("ticket", ticket));
        // No step is stored for tag 212, so this request has no callback of its own.
        ApiClient.requestQueue.addApiReqest(params, HttpManager.LOGIN_TIME_UPDATE_URL, handler, 212);
    }

    public void sendGetSubAccounts(String ticket, StepInterface.GetSubAccsStep step) {
        this.subAccountsStep = step;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        helper.addCommonParams(params);
        params.add(new BasicNameValuePair("ticket", ticket));
        // Tag 213; the step is read back via getSubAccountsStep.
        ApiClient.requestQueue.addApiReqest(params, HttpManager.SUB_ACCOUNTS_URL, handler, 213);
    }

    public void createSubAcccount(String ticket, String nickname, StepInterface.CreateSubAccountStep step) {
        this.createSubAccountStep = step;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        helper.addCommonParams(params);
        params.add(new BasicNameValuePair("ticket", ticket));
        params.add(new BasicNameValuePair("nick_name", nickname));
        // The nickname is sent as nick_name; tag 214.
        ApiClient.requestQueue.addApiReqest(params, HttpManager.CREATE_SUB_ACCOUNT_URL, handler, 214);
    }

    public void getTipsItems(StepInterface.GetTipsItemsStep tipsSte, int pageSize, int pageNum, String tipType) {
        this.tipsItemsStep = tipsSte;
        // The request uses the two ints in the order given. The first is then kept as the running
        // offset and the second as the step, so the caller should pass the offset first.
        helper.getPagedByTag(handler, pageSize, pageNum, tipType);
        this.tipsOffset = pageSize;
        this.tipsPageSize = pageNum;
        this.tipsType = tipType;
    }

    public void readMoreTipsItems() {
        // Advances by the stored step. Example: getTipsItems with 0 and 10 stores offset 0 and
        // step 10; the first call here requests 10 and 10, the next 20 and 10. Before getTipsItems
        // runs both are 0 and the type is null.
        this.tipsOffset = this.tipsOffset + this.tipsPageSize;
        helper.getPagedByTag(handler, tipsOffset, tipsPageSize, tipsType);
    }

    public void getTipDetail(StepInterface.GetTipsDetail detailSte, Tip tip) {
        this.tipDetailStep = detailSte;
        // GET built from the tips key and the tip's id; tag 216.
        ApiClient.requestQueue.addApiGetRequest(HttpManager.getTipDetailUrl(helper.tipsKey, tip.id), handler, 216);
    }

    public void getRecommend(StepInterface.GetRecommendStep recommendStep, String imei) {
        this.recommendStep = recommendStep;
        // Tag 217; uses the same tips key as the tips categories request.
        ApiClient.requestQueue.addApiGetRequest(HttpManager.getRecommendUrl(helper.tipsKey, imei), handler, 217);
    }

    public void getPayBalance(GetPayBalanceStep payBalanceStep, String imei) {
        this.payBalanceStep = payBalanceStep;
        // Only the IMEI goes into the URL; tag 218.
        ApiClient.requestQueue.addApiGetRequest(HttpManager.getPayBalanceUrl(imei), handler, 218);
    }

    public void getPayIncome(GetPayRecordStep payIncomeStep, String imei, int offset, int total) {
        this.payIncomeStep = payIncomeStep;
        // Income and payment requests share one URL pattern of IMEI, offset and total, and differ
        // only in URL, tag (219 vs 220) and step slot.
        ApiClient.requestQueue.addApiGetRequest(HttpManager.getPayIncomeUrl(imei, offset, total), handler, 219);
    }

    public void getPayPayment(GetPayRecordStep payPaymentStep, String imei, int offset, int total) {
        this.payPaymentStep = payPaymentStep;
        ApiClient.requestQueue.addApiGetRequest(HttpManager.getPayPaymentUrl(imei, offset, total), handler, 220);
    }

    public void sendCpinfo(Context context, CALLEntity entity) {
        // 添加 cpinfo 到消息队列中
        String markerpay = GlobalUtil.readPrefMarkerPay(context, entity.pkgName);
        String yyhchannel = GlobalUtil.getYyhChannel(context, entity.pkgName);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        helper.addCommonParams(params);
        params.add(new BasicNameValuePair("pkgname", entity.pkgName));
        params.add(new BasicNameValuePair("wartermark", markerpay));
        params.add(new BasicNameValuePair("yyhchannel", yyhchannel));
        android.util.Log.i("yyh_get_sub_accounts", params.toString());
        // A null handler and tag 0 mean no reply is routed back from this request.
        ApiClient.requestQueue.addApiReqest(params, HttpManager.CPINFO_URL, null, 0);
        // The flag is cleared right after queueing, not after a reply. The key joins appid and
        // pkgName with no separator, for example "send_cpinfo_" + "100" + "com.x".
        PrefUtil.putBool("send_cpinfo_" + entity.appid + entity.pkgName, false);
    }

    /**
     * Filled by sendCaptureRequestForCellRegister.
     */
    public NetCallback cellCaptureCallback;

    // 抽奖活动接口
    public NetCallback lotteryDataCallback;

    /**
     * 获取抽奖数据
     */
    public void getLotteryData(Activity con, NetCallback callback, Account account) {
        // con is only tested for null; when it is null nothing is sent and the callback is not
        // stored. The account must be non-null because its name and ticket are read.
        if (con != null) {
            this.lotteryDataCallback = callback;
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("cpid", callEntity.appid);
            params.put("passport", account.userName);
            // The map goes to GlobalUtil.getUrlQuery with the account's ticket, and the resulting
            // query is sent through the static ApiClient.getLotteryData with tag 224.
            String query = GlobalUtil.getUrlQuery(params, account.ticket);
            ApiClient.getLotteryData(handler, query, 224);
        }
    }

    public NetCallback lotteryResultCallback;

    /**
     * 获取抽奖结果
     */
    public void getLotteryResult(Activity con, String feedId, int times,
                                 NetCallback lotteries, Account account,
                                 CALLEntity callEntity) {
        if (con != null) {
            this.lotteryResultCallback = lotteries;
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("actid", feedId);
            params.put("passport", account.userName);
            params.put("times", times + "");
            // cpid comes from the callEntity parameter, which hides the instance field of the same
            // name. times is sent as a string and the tag is 225.
            params.put("cpid", callEntity.appid);
            String query = GlobalUtil.getUrlQuery(params, account.ticket);
            ApiClient.getLotteryData(handler, query, 225);
        }
    }

    public NetCallback lotteryRecordCallback;

    /**
     * 个人中奖纪录
     */
    public void getLottoryRecord(Activity con, NetCallback callback, String actid, int start, int limit, Account account, CALLEntity callEntity) {
        if (con != null) {
            this.lotteryRecordCallback = callback;
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("passport", account.userName);
            params.put("actid", actid);
            params.put("start", start + "");
            params.put("limit", limit + "");
            // start and limit are sent as strings, and cpid again comes from the passed entity.
            // Tag 226.
            params.put("cpid", callEntity.appid);
            String query = GlobalUtil.getUrlQuery(params, account.ticket);
            ApiClient.getLotteryData(handler, query, 226);
        }
    }

    public NetCallback lotteryAddressCallback;

    /**
     * 发送中奖地址
     */
    public void sendLottoryAddress(Activity con, NetCallback callback,
                                   String recordId, String zipCode, String name,
                                   String address, String tel, Account account) {
        if (con != null) {
            this.lotteryAddressCallback = callback;
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("passport", account.userName);
            params.put("recordId", recordId);
            params.put("postCode", zipCode);
            params.put("realName", name);
            params.put("address", address);
            params.put("phone", tel);
            // Unlike the other lottery calls, no cpid is put into this query; tag 227.
            String query = GlobalUtil.getUrlQuery(params, account.ticket);
            ApiClient.getLotteryData(handler, query, 227);
        }
    }
}
