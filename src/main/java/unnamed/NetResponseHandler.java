/*
 * Routes the outcome of queued HTTP requests back to the callbacks, step objects and flags held by
 * a Net instance, running on whatever Looper the handler is built with. A worker posts a Message
 * whose what is 0 for a failed request or 1 for a completed one, with the
 * HttpManager.QueuedRequest as obj. handleMessage branches on that request's requestId, parses the
 * result string through JsonUtil and calls the matching step or callback obtained from Net. Net
 * also holds the shared state this handler reads and writes, such as the current account, login
 * name, email, isBusy and isActive and the notification queue. Ids whose response follows the
 * common shape go through dispatchCommonResponse.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.selrovan.model.BalanceModel;
import com.selrovan.model.ErrorMsg;
import com.selrovan.model.LoginErrorMsg;
import com.selrovan.model.NetCallback;
import com.selrovan.model.ResponseActive;
import com.selrovan.model.ResponseApp;
import com.selrovan.model.ResponseCPnotification;
import com.selrovan.model.ResponseCode;
import com.selrovan.model.ResponseCommon;
import com.selrovan.model.ResponsePayRecord;
import com.selrovan.model.ResponsePrivateLetter;
import com.selrovan.model.ResponseTips;
import com.selrovan.model.ResponseWhole;
import com.selrovan.usersdk.Account;
import com.selrovan.usersdk.AccountManager;
import com.selrovan.usersdk.AccountPersistent;
import com.selrovan.util.GlobalUtil;
import com.selrovan.util.HttpManager;
import com.selrovan.util.JsonUtil;
import com.selrovan.util.Log;
import com.selrovan.util.Net;
import com.selrovan.util.PrefUtil;

import java.util.ArrayList;

/**
 * Handler bound to one Net; it keeps no state of its own beyond that reference, so every side
 * effect lands on Net, Net's static accessors or the utility classes.
 */
public final class NetResponseHandler extends Handler {
    /**
     * Owner whose callbacks, steps and flags each branch reads or updates; it is passed to Net's
     * static getters such as getAppsStep(net).
     */
    final Net net;

    /**
     * The looper decides which thread handleMessage runs on; the branches show toasts, dismiss
     * dialogs and finish an Activity, which Android allows only on the UI thread, so this is
     * normally the main looper.
     */
    public NetResponseHandler(Net net, Looper looper)
    {
        super(looper);
        this.net = net;
    }

    /**
     * Only what 0 (failure) and what 1 (response) are handled; any other what value does nothing.
     * For what 1 the body is first parsed as a ResponseCommon; each case then either reuses that
     * result or parses the body again with a more specific JsonUtil method.
     */
    public final void handleMessage(Message message)
    {
        // Without an activity there is nothing to show toasts on or finish, so the message is
        // dropped, including any step callbacks waiting on it.
        if (Net.getActivity()==null) {
            return;
        }
        // A finishing activity is treated the same way, so callers waiting on this request receive
        // neither success nor failure.
        if (Net.getActivity().isFinishing()) {
            return;
        }
        // The dialog is closed and a generic network-error toast shown before any per-request
        // handling, so requests with no specific branch, or with a null obj, still get that
        // feedback.
        if (message.what == 0) {
            GlobalUtil.dismissDialog();
            GlobalUtil.showToast(Net.getActivity(), "网络错误");
            // With a null obj only the toast above happens. The requestId checks that follow are
            // separate ifs, but they compare against distinct ids, so at most one matches.
            if (message.obj != null) {
                HttpManager.QueuedRequest queuedRequest = (HttpManager.QueuedRequest) message.obj;
                // Failed requests 114, 118, 119 and 204 reach their step's doWhenFailed, each
                // guarded against a missing step, which matches what the success path does for the
                // same ids on a non-zero status.
                if (queuedRequest.requestId == 114) {
                    if (Net.getAppsStep(net)!=null){
                        Net.getAppsStep(net).doWhenFailed();
                    }
                }
                if (queuedRequest.requestId == 118) {
                    if (Net.getActiveStep(net)!=null){
                        Net.getActiveStep(net).doWhenFailed();
                    }
                }
                if (queuedRequest.requestId == 119) {
                    if (Net.getCodeStep(net)!=null){
                        Net.getCodeStep(net).doWhenFailed();
                    }
                }
                if (queuedRequest.requestId == 204) {
                    if (Net.getActiveOnGoingCount(net)!=null) {
                        Net.getActiveOnGoingCount(net).doWhenFailed();
                    }
                }
                // A failed request 200 closes the tick-login dialog and finishes the current
                // activity instead of leaving the user on that screen.
                if (queuedRequest.requestId == 200) {
                    GlobalUtil.dismissTickLoginDialog();
                    Net.getActivity().finish();
                }
                if (queuedRequest.requestId == 207) {
                    GlobalUtil.showToast(Net.getActivity(), "木有攻略");
                }
                // Request 218 passes a default BalanceModel to doWhenNetFailed rather than an
                // error string, so the balance step receives a model even on network failure.
                if (queuedRequest.requestId == 218){
                    BalanceModel balanceModel = BalanceModel.getDefalt();
                    Net.getPayBalanceStep(net).doWhenNetFailed(balanceModel);
                }
                if (queuedRequest.requestId == 219){
                    Net.getPayIncomeStep(net).doWhenNetFailed("网络错误");
                }
                if (queuedRequest.requestId == 220){
                    Net.getPayPaymentStep(net).doWhenNetFailed("网络错误");
                }
                // Requests 223 and 222 set the same flags here as their success branches do
                // (isBusy and isActive), so whatever waits on those flags proceeds whether or not
                // the request succeeded.
                if (queuedRequest.requestId == 223){
                    net.isBusy = true;
                }
                if (queuedRequest.requestId == 222){
                    net.isActive = true;
                }
                // Requests 224 to 227 report through doWhenError on Net's lottery callbacks, each
                // with its own fixed text.
                if (queuedRequest.requestId == 224){
                    net.lotteryDataCallback.doWhenError("网络返回出错了");
                }
                if (queuedRequest.requestId == 225){
                    net.lotteryResultCallback.doWhenError("网络错误");
                }
                if (queuedRequest.requestId == 226){
                    net.lotteryRecordCallback.doWhenError("网络错误");
                }
                if (queuedRequest.requestId == 227){
                    net.lotteryAddressCallback.doWhenError("网络错误，请稍后再试");
                }
            }
        }
        // A null obj means no request came with the message; this is reported to the callback
        // listener as error code 101 and nothing else runs.
        if (message.what == 1) {
            if (message.obj == null) {
                Net.getCallBackListener(net).onError(Net.getActivity(), new ErrorMsg(101, "服务器未返回数据"));
                return;
            }
            // result holds the raw response body as a String; the same resultData is reused by
            // every case below.
            Object request = (HttpManager.QueuedRequest) message.obj;
            String resultData = (String) ((HttpManager.QueuedRequest) request).result;
            // This common parse is only consumed by cases that call dispatchCommonResponse; the
            // others parse resultData again into their own model types.
            ResponseCommon responseCommon = JsonUtil.getResponseCommon(resultData);
            // The dialog is dismissed for every id here, before the switch, so the dismissDialog
            // calls inside cases 106, 110, 112 and others come after this one.
            GlobalUtil.dismissDialog();
            switch (((HttpManager.QueuedRequest) request).requestId) {

                // Ids 100 to 105 follow the common response shape, each with its own NetCallback
                // on Net; a null callback is skipped inside dispatchCommonResponse.
                case 100: {
                    dispatchCommonResponse(responseCommon , net.loginCallback);
                    break;
                }
                case 102: {
                    dispatchCommonResponse(responseCommon , net.quickRegisterCallback);
                    break;
                }
                case 103: {
                    dispatchCommonResponse(responseCommon , net.registerCallback);
                    break;
                }
                case 104: {
                    dispatchCommonResponse(responseCommon , net.captureCallback);
                    break;
                }
                case 105: {
                    dispatchCommonResponse(responseCommon , net.bindPhoneCallback);
                    break;
                }

                // A phone takes priority over an email. Both are checked for emptiness and for the
                // literal text "null", so that text counts as absent. Whichever value is used
                // becomes Net's login name.
                case 106: {// 查询已绑定的手机号或邮箱
                    GlobalUtil.dismissDialog();
                    ResponseWhole responseWhole = JsonUtil
                            .getLoginResult(resultData);

                    // A null parse goes to notifyLoginError with code 101 instead of the
                    // check-login step, so the step gets no callback in this case.
                    if (responseWhole == null) {
                        GlobalUtil.notifyLoginError(Net.getCallBackListener(net),
                                Net.getActivity(), new LoginErrorMsg(101,
                                        "服务器返回出错"));
                    } else if (responseWhole.status == 0) {
                        if (!TextUtils.isEmpty(responseWhole.phone)
                                && !responseWhole.phone.equals("null")) { // 已有手机号码
                            // Net's login name is updated even when no check-login step is
                            // registered.
                            Net.setLoginName(net, responseWhole.phone);
                            if (Net.getCheckLoginValidStep(net)!=null) {
                                Net.getCheckLoginValidStep(net).doWhenHasPhone(responseWhole.phone);//这里将手机号传回去
                            }
                        } else if (!TextUtils.isEmpty(responseWhole.email)
                                && !responseWhole.email.equals("null")) {

                            // For email both the separate email field and the login name are set,
                            // and the step receives the value read back through getEmail.
                            Net.setEmail(net, responseWhole.email);
                            Net.setLoginName(net, responseWhole.email);
                            if (Net.getCheckLoginValidStep(net)!=null) {
                                Net.getCheckLoginValidStep(net).doWhenHasEmail(Net.getEmail(net));//这里将邮箱传回去
                            }
                        } else {
                            if (Net.getCheckLoginValidStep(net)!=null) {
                                Net.getCheckLoginValidStep(net).doWhenNoEmailNoPhone();
                            }
                        }
                    } else {
                        // A non-zero status only shows the server message; the check-login step
                        // gets no callback.
                        GlobalUtil.showToast(Net.getActivity(), responseWhole.message);
                    }
                    break;
                }
                case 107: {
                    dispatchCommonResponse(responseCommon, net.resetPswCallback);

                    break;
                }
                case 108: {
                    dispatchCommonResponse(responseCommon, net.changePswLinkCallback);
                    break;
                }
                case 110: {// 发送验证码到手机
                    GlobalUtil.dismissDialog();

                    ResponseWhole responseWhole = JsonUtil
                            .getLoginResult(resultData);

                    if (responseWhole == null) {
                        GlobalUtil.notifyLoginError(Net.getCallBackListener(net),
                                Net.getActivity(), new LoginErrorMsg(101,
                                        "服务器返回数据出错"));
                    } else if (responseWhole.status == 0) {

                        // The capture step is told first, then the sent-to-phone toast is shown;
                        // any other status only shows the server message.
                        if (Net.getCaptureStep(net)!=null){
                            Net.getCaptureStep(net).doWhenSuccess();
                        }
                        GlobalUtil.showToast(Net.getActivity(), "已发送至手机");

                    } else {

                        GlobalUtil.showToast(Net.getActivity(), responseWhole.message);

                    }
                    break;
                }
                case 112: {// 绑定手机号码
                    GlobalUtil.dismissDialog();

                    ResponseWhole responseWhole = JsonUtil
                            .getLoginResult(resultData);

                    if (responseWhole == null) {
                        GlobalUtil.showToast(Net.getActivity(), "服务器返回数据出错");
                    } else if (responseWhole.status == 0) {

                        GlobalUtil.showToast(Net.getActivity(), "绑定成功");
                        // The in-memory account on Net, if present, takes the returned phone and
                        // is marked actived before the bind-phone step runs, so the step sees the
                        // updated account.
                        if (net.account != null) { // 更新当前账户的手机号码
                            net.account.phone = responseWhole.phone;
                            net.account.actived = true;
                        }
                        if (Net.getBindPhoneStep(net)!=null) {
                            Net.getBindPhoneStep(net).doWhenSuccess();
                        }

                    } else {
                        GlobalUtil.showToast(Net.getActivity(),
                                responseWhole.message);
                    }
                    break;
                }
                // Same flow as case 112, except that the account's qq field is updated; the
                // account is marked actived here too.
                case 113: {//绑定QQ
                    GlobalUtil.dismissDialog();

                    ResponseWhole responseWhole = JsonUtil
                            .getLoginResult(resultData);

                    if (responseWhole == null) {
                        GlobalUtil.showToast(Net.getActivity(), "服务器返回数据出错");
                    } else if (responseWhole.status == 0) {

                        GlobalUtil.showToast(Net.getActivity(), "绑定成功");
                        if (net.account != null) {
                            net.account.qq = responseWhole.qq;
                            // 绑定成功则修改account的信息
                            net.account.actived = true;
                        }

                        if (Net.getBindQQStep(net)!=null){
                            Net.getBindQQStep(net).doWhenSuccess();
                        }

                    } else {
                        GlobalUtil
                                .showToast(Net.getActivity(), responseWhole.message);
                    }
                    break;
                }

                // Status 0 passes both the parsed model and the raw string to the apps step. A
                // non-zero status shows the message and calls doWhenFailed, while a null parse
                // only shows a toast and leaves the step uncalled.
                case 114: {
                    GlobalUtil.dismissDialog();
                    ResponseApp responseApp = JsonUtil.getCpApps(resultData);
                    if (responseApp == null) {
                        GlobalUtil.showToast(Net.getActivity(), "服务器返回数据出错");
                    } else if (responseApp.status == 0) {
                        if (Net.getAppsStep(net)!=null){
                            Net.getAppsStep(net).doWhenSuccess(responseApp, resultData);
                        }
                    } else {
                        GlobalUtil.showToast(Net.getActivity(),
                                responseApp.message);
                        if (Net.getAppsStep(net)!=null){
                            Net.getAppsStep(net).doWhenFailed();
                        }
                    }
                    break;
                }
                case 115: {
                    dispatchCommonResponse(responseCommon,net.modifyPswCallback);
                    break;
                }
                // Availability check before a capture code is sent. Here status 0 means the name
                // is already in use, so only a toast is shown. Any other status means it is free,
                // and the request picked by Net.getValidLoginType() is sent. For example, type 110
                // sends a phone-way capture request with Net's capture step, and type 104 sends a
                // plain capture request with no step.
                case 116: {
                    ResponseWhole responseWhole = JsonUtil
                            .getLoginResult(resultData);
                    if (responseWhole == null) {
                        GlobalUtil.showToast(Net.getActivity(), "服务器返回数据出错");
                    }

                    else if (responseWhole.status == 0) {
                        GlobalUtil.dismissDialog();
                        String originValidLoginName = "";
                        // Types 110 and 104 both put the same label in front of the in-use text;
                        // any other type leaves the prefix empty.
                        if (Net.getValidLoginType() == 110
                                || Net.getValidLoginType() == 104) {
                            originValidLoginName = "手机号";
                        }
                        GlobalUtil.showToast(Net.getActivity(), originValidLoginName
                                + "已被占用");
                    } else {
                        if (Net.getValidLoginType() == 110) {
                            net.sendCaptureRequestPhoneWay(Net.getValidLoginParam(net), Net.getCaptureStep(net),
                                    2);
                        }
                        if (Net.getValidLoginType() == 104) {
                            net.sendCaptureRequest(Net.getValidLoginParam(net), null,
                                    2);
                        }
                        // Whatever the type, a registered cellCaptureCallback also triggers
                        // request 209 through Net's helper, with the cell register type and
                        // capture target; case 209 below dispatches such a response to that same
                        // callback.
                        if (net.cellCaptureCallback!=null){
                            Net.getHelper().sendMessageRequest(Net.getHandler(net),
                                    209,
                                    net.cellRegisterType, Net.getCaptureTarget(net));
                        }
                    }
                    // The valid-login type is reset on every outcome, including a null parse, so
                    // the next check starts without a stale type.
                    Net.resetValidLoginType();
                    break;
                }
                // Only logs; a null parse is ignored without any output.
                case 117: {
                    ResponseWhole result = JsonUtil.getLoginResult(resultData);
                    if (result != null) {
                        if (result.status == 0) {
                            Log.i("yyh_account", "个人中心发送统计成功");
                        } else {
                            Log.i("yyh_account", "个人中心发送统计失败");
                        }
                    }
                    break;
                }

                // Same shape as case 114, but for the active step; the failure toast appends the
                // text "1" to the server message.
                case 118: {
                    GlobalUtil.dismissDialog();
                    ResponseActive responseActive = JsonUtil
                            .getActives(resultData);
                    if (responseActive == null) {
                        GlobalUtil.showToast(Net.getActivity(), "服务器返回数据出错");
                    } else if (responseActive.status == 0) {
                        if (Net.getActiveStep(net)!=null){
                            Net.getActiveStep(net).doWhenSuccess(responseActive, resultData);
                        }
                    } else {
                        GlobalUtil.showToast(Net.getActivity(), responseActive.message
                                + "1");
                        if (Net.getActiveStep(net)!=null){
                            Net.getActiveStep(net).doWhenFailed();
                        }
                    }
                    break;
                }

                // Success needs two zeros: status for the envelope and resultId for the operation.
                // For example, status 0 with resultId 3 shows getMsg and calls doWhenFailed,
                // status 5 shows message and calls doWhenFailed, and only status 0 with resultId 0
                // reaches doWhenSuccess.
                case 119: {
                    ResponseCode responseCode = JsonUtil.getCode(resultData);
                    if (responseCode == null) {
                        GlobalUtil.showToast(Net.getActivity(), "服务器返回数据出错");
                    } else if (responseCode.status == 0) {
                        if (responseCode.resultId == 0) {
                            if (Net.getCodeStep(net)!=null) {
                                Net.getCodeStep(net).doWhenSuccess(responseCode, resultData);
                            }
                        } else {
                            GlobalUtil.showToast(Net.getActivity(),
                                    responseCode.getMsg);
                            if (Net.getCodeStep(net)!=null) {
                                Net.getCodeStep(net).doWhenFailed();
                            }
                        }
                    } else {
                        GlobalUtil.showToast(Net.getActivity(), responseCode.message);
                        if (Net.getCodeStep(net)!=null) {
                            Net.getCodeStep(net).doWhenFailed();
                        }
                    }
                    break;
                }

                case 200: {
                    dispatchCommonResponse(responseCommon, net.ticketLoginCallback);
                    break;
                }


                // The same response goes to both the weibo and the qq login callback; a null one
                // is skipped, so each callback that is set receives it.
                case 203: {
                    dispatchCommonResponse(responseCommon, net.weiboLoginCallback);
                    dispatchCommonResponse(responseCommon, net.qqLoginCallback);
                    break;
                }
                // Like case 118 but only ongoingCount goes to the step. A non-zero status calls
                // doWhenFailed without a toast, while a null parse shows a toast without calling
                // the step.
                case 204: {
                    GlobalUtil.dismissDialog();
                    ResponseActive responseActive = JsonUtil
                            .getActives(resultData);
                    if (responseActive == null) {
                        GlobalUtil.showToast(Net.getActivity(), "服务器返回数据出错");
                    } else if (responseActive.status == 0) {

                        if (Net.getActiveOnGoingCount(net)!=null) {
                            Net.getActiveOnGoingCount(net).doWhenSuccess(
                                    responseActive.ongoingCount, resultData);
                        }
                    } else {

                        if (Net.getActiveOnGoingCount(net)!=null) {
                            Net.getActiveOnGoingCount(net).doWhenFailed();
                        }
                    }
                    break;
                }

                // Cases 205 and 206 check AccountManager's current activity rather than Net's, and
                // return without using the body when it is absent or finishing. The raw body is
                // logged at error level before use.
                case 205: {
                    Activity currentActivity = AccountManager
                            .getCurrentActivity();
                    if (currentActivity == null || currentActivity.isFinishing()) {
                        return;
                    }
                    android.util.Log.e("tester 获取cp活动返回结果:", resultData);
                    GlobalUtil.showCpNotification(resultData);
                    break;
                }
                // Same guard as case 205; here the body is cached as a private letter instead of
                // being shown as a notification.
                case 206: {
                    Activity currentActivity = AccountManager
                            .getCurrentActivity();
                    if (currentActivity == null || currentActivity.isFinishing()) {
                        return;
                    }
                    android.util.Log.e("tester 获取cp消息返回结果:", resultData);
                    GlobalUtil.cachePrivateLetter(resultData);
                    break;
                }
                // With no tips step, or with an empty body, the request ends here; doWhenFailed is
                // called only when a step exists.
                case 207: {
                    if (Net.getTipsStep(net)==null
                            || TextUtils.isEmpty(resultData)
                            ) {
                        if (Net.getTipsStep(net)!=null){
                            Net.getTipsStep(net).doWhenFailed();
                        }
                        return;
                    }

                    ResponseTips responsetips = JsonUtil
                            .getResponseTips(resultData);
                    if (responsetips == null) {
                        GlobalUtil.showToast(Net.getActivity(), "服务器内部错误-1");
                        return;
                    }
                    // tag picks the next move: 0 stores app_tips_id as the helper's tipsKey and
                    // requests the categories with the same step, 1 delivers the tips now, and any
                    // other tag is shown as not found.
                    if (responsetips.tag == 0) {
                        Net.getHelper().tipsKey = responsetips.app_tips_id;
                        net.sendGetTipsCategories(Net.getTipsStep(net));
                    } else if (responsetips.tag == 1) {
                        // The step cannot be null here because of the early return above.
                        Net.getTipsStep(net).doWhenSuccess(responsetips);
                    } else {
                        GlobalUtil.showToast(Net.getActivity(), "没有找到攻略");
                        if (Net.getTipsStep(net)!=null){
                            Net.getTipsStep(net).doWhenFailed();
                        }
                    }
                    break;
                }

                // Status 4020 goes to doWhenBinded and returns. Status 0 builds an Account with an
                // empty password, makes it the current account and persists it before the register
                // step is told. Any other status does nothing further.
                case 208: {
                    android.util.Log.i("yyh_cell_register", "success");
                    ResponseWhole responsewhole = JsonUtil.getAccountInfoFromResult(resultData);

                    if (responsewhole.status == 4020){
                        if (Net.getRegisterStep(net)!=null){
                            Net.getRegisterStep(net).doWhenBinded(responsewhole);
                        }
                        return;
                    }
                    if (responsewhole.status == 0) {
                        Account account = GlobalUtil.convertResponseToAccount(responsewhole, "");
                        AccountManager.insertCurrentAccount(account);
                        AccountPersistent.persisAccounts(account);
                        if (Net.getRegisterStep(net)!=null){
                            Net.getRegisterStep(net).doWhenSuccess(responsewhole);
                        }
                    }
                    break;
                }
                case 209: {
                    dispatchCommonResponse(responseCommon,net.cellCaptureCallback);
                    break;
                }
                // A null parse goes to doWhenFailed, and any non-zero status is treated as an
                // already-bound user through doWhenBinded.
                case 210: {
                    android.util.Log.i("yyh_cell_register_verify_captcha", resultData);
                    ResponseWhole responsewhole = JsonUtil.getLoginResult(resultData);
                    if (responsewhole==null){
                        if (Net.getVerifyStep(net)!=null) {
                            Net.getVerifyStep(net).doWhenFailed();
                        }
                        return;
                    }
                    if (responsewhole.status == 0){
                        if (Net.getVerifyStep(net)!=null) {
                            Net.getVerifyStep(net).doWhenSuccess(responsewhole);
                        }
                    }else {//已绑定用户
                        if (Net.getVerifyStep(net)!=null) {
                            Net.getVerifyStep(net).doWhenBinded(responsewhole);
                        }
                    }
                    break;
                }
                // On success the response is converted using the password Net kept for the cell
                // login; the resulting Account is not inserted or persisted here, unlike in case
                // 208.
                case 211: {
                    GlobalUtil.dismissDialog();
                    ResponseWhole responsewhole = JsonUtil.getLoginResult(resultData);
                    if (responsewhole==null){
                        if (Net.getCellLoginStep(net)!=null){
                            Net.getCellLoginStep(net).doWhenFailed();
                        }
                        return;
                    }
                    if (responsewhole.status == 0){
                        GlobalUtil.convertResponseToAccount(responsewhole, Net.getCellPassword(net));
                        if (Net.getCellLoginStep(net)!=null){
                            Net.getCellLoginStep(net).doWhenSuccess(responsewhole);
                        }
                    }else {
                        if (Net.getCellLoginStep(net)!=null){
                            Net.getCellLoginStep(net).doWhenBinded(responsewhole);
                        }
                    }
                    break;
                }
                // Only logs the outcome; there is no step or callback for this id.
                case 212: {
                    ResponseWhole responsewhole = JsonUtil.getLoginResult(resultData);
                    if (responsewhole==null){
                        android.util.Log.i("yyh_login_time_update", "failed");
                        return;
                    }
                    if (responsewhole.status == 0){
                        android.util.Log.i("yyh_login_time_update", "success");
                    }else {
                        android.util.Log.i("yyh_login_time_update", responsewhole.message);
                    }
                    break;
                }
                // getSubAccounts fills the list it is given and also returns the envelope, so the
                // list must exist before the call; on status 0 that filled list goes to the step.
                case 213:{
                    ArrayList<Account> accounts = new ArrayList<Account>();
                    ResponseWhole responsewhole = JsonUtil.getSubAccounts(accounts, resultData);
                    if (responsewhole.status == 0){
                        Net.getSubAccountsStep(net).doWhenSuccess(accounts);
                    }else {
                        GlobalUtil.showToast(Net.getActivity(),responsewhole.message);
                    }
                    break;
                }
                // Both a null parse and a non-zero status show a toast and then call
                // doWhenBindFiled.
                case 214:{
                    ResponseWhole responseWhole = JsonUtil.getLoginResult(resultData);
                    if (responseWhole == null) {
                        GlobalUtil.showToast(Net.getActivity(), "服务器返回数据出错");
                        Net.getCreateSubAccountStep(net).doWhenBindFiled();
                    }
                    else if (responseWhole.status==0){
                        Net.getCreateSubAccountStep(net).doWhenSuccess(responseWhole);
                    }
                    else {
                        GlobalUtil.showToast(Net.getActivity(), responseWhole.message);
                        Net.getCreateSubAccountStep(net).doWhenBindFiled();
                    }
                    break;
                }
                // Cases 215 to 217 decide success by whether a field of the parsed tips is
                // present: tipslist here, a non-empty guideHtml in 216 and recommendList in 217.
                case 215:{
                    ResponseTips mResponseTips = JsonUtil.getResponseTips(resultData);
                    if (mResponseTips.tipslist!=null){
                        Net.getTipsItemsStep(net).doWhenSuccess(mResponseTips);
                    }
                    else {
                        Net.getTipsItemsStep(net).doWhenBindFiled();
                    }
                    break;
                }
                case 216:{
                    ResponseTips mResponseTip = JsonUtil.getResponseTips(resultData);
                    if (TextUtils.isEmpty(mResponseTip.guideHtml)){
                        Net.getTipDetailStep(net).doWhenFailed();
                    }else {
                        Net.getTipDetailStep(net).doWhenSuccess(mResponseTip);
                    }
                    break;
                }
                case 217:{
                    ResponseTips mResponseTips = JsonUtil.getResponseTips(resultData);
                    if (mResponseTips.recommendList!=null) {
                        Net.getRecommendStep(net).doWhenSuccess(mResponseTips);
                    }else {
                        Net.getRecommendStep(net).doWhenBindFailed();
                    }
                    break;
                }
                // For the pay cases 218 to 220, successState 1 means success, unlike the status 0
                // rule used above; both outcomes give the step either the model or its msg.
                case 218:{
                    BalanceModel mBalance = JsonUtil.getBalanceMoled(resultData);
                    if (mBalance.successState==1){
                        Net.getPayBalanceStep(net).doWhenSuccess(mBalance);
                    }
                    else {
                        Net.getPayBalanceStep(net).doWhenFailed(mBalance);
                    }
                    break;
                }
                // Income and payment records share ResponsePayRecord; on success the step gets the
                // list together with its total.
                case 219:{
                    ResponsePayRecord mIncomeListModel = JsonUtil.getResponsePayRecord(resultData);
                    if (mIncomeListModel.successState==1){
                        Net.getPayIncomeStep(net).doWhenSuccess(mIncomeListModel.list,mIncomeListModel.total);
                    }else {
                        Net.getPayIncomeStep(net).doWhenFailed(mIncomeListModel.msg);
                    }
                    break;
                }
                case 220:{
                    ResponsePayRecord mIncomeListModel = JsonUtil.getResponsePayRecord(resultData);
                    if (mIncomeListModel.successState==1){
                        Net.getPayPaymentStep(net).doWhenSuccess(mIncomeListModel.list,mIncomeListModel.total);
                    }else {
                        Net.getPayPaymentStep(net).doWhenFailed(mIncomeListModel.msg);
                    }
                    break;
                }
                case 221: {
                    dispatchCommonResponse(responseCommon,net.modifyPswLoginCallback);
                    break;
                }
                // A notification is queued only if parsing worked, status is 0, it has data and
                // PrefUtil does not already hold it, so stored notifications stay out of the
                // queue. isActive is set in every case, just as on the failure path.
                case 222: {
                    ResponseCPnotification cpNotificationResult = JsonUtil
                            .getCpNotificationResult(resultData);
                    if (cpNotificationResult != null
                            && cpNotificationResult.status == 0
                            && cpNotificationResult.hasData
                            && !PrefUtil
                            .isStoredNotification(cpNotificationResult)){
                        net.notificationQueue.add(cpNotificationResult);
                    }
                    net.isActive = true;
                    break;
                }
                // Same rule as case 222, but for private letters, and isBusy is the flag that gets
                // set.
                case 223: {
                    ResponsePrivateLetter privateLetterResult = JsonUtil
                            .getPrivateLetterResult(resultData);
                    if (privateLetterResult != null
                            && privateLetterResult.status == 0
                            && privateLetterResult.hasData
                            && !PrefUtil.isStoredNotification(privateLetterResult)){
                        net.notificationQueue.add(privateLetterResult);
                    }
                    net.isBusy = true;
                    break;
                }
                // Lottery ids 224 to 227 use status 1 for success. Otherwise isValid() separates a
                // well-formed refusal, sent to doWhenFailed with the server msg, from a malformed
                // response, sent to doWhenError.
                case 224: {
                    ResponseCommon responseCommon2 = JsonUtil.getResponseCommon(resultData);
                    if (responseCommon2==null){
                        net.lotteryDataCallback.doWhenError("网络错误");
                    }
                    else if (responseCommon2.status==1){
                        net.lotteryDataCallback.doWhenSuccess(responseCommon2.data);
                    } else {
                        if (responseCommon2.isValid()){
                            net.lotteryDataCallback.doWhenFailed(responseCommon2.msg);
                        }else {
                            net.lotteryDataCallback.doWhenError("网络错误");
                        }
                    }
                    break;
                }
                case 225: {
                    // Parsed with getResponseCommonResult instead of getResponseCommon; the
                    // branching after that matches the other lottery ids.
                    ResponseCommon resultCommon = JsonUtil.getResponseCommonResult(resultData);
                    if (resultCommon==null){
                        net.lotteryResultCallback.doWhenError("网络错误");
                    }
                    else if (resultCommon.status==1){
                        net.lotteryResultCallback.doWhenSuccess(resultCommon.data);
                    } else {
                        if (resultCommon.isValid()){
                            net.lotteryResultCallback.doWhenFailed(resultCommon.msg);
                        }else {
                            net.lotteryResultCallback.doWhenError("网络错误");
                        }
                    }
                    break;
                }
                case 226: {
                    ResponseCommon recordCommon = JsonUtil.getResponseCommon(resultData);
                    if (recordCommon==null){
                        net.lotteryRecordCallback.doWhenError("网络错误");
                    }
                    else if (recordCommon.status==1){
                        net.lotteryRecordCallback.doWhenSuccess(recordCommon.data);
                    } else {
                        if (recordCommon.isValid()){
                            net.lotteryRecordCallback.doWhenFailed(recordCommon.msg);
                        }else {
                            net.lotteryRecordCallback.doWhenError("网络错误");
                        }
                    }
                    break;
                }
                case 227: {
                    ResponseCommon addrCommon = JsonUtil.getResponseCommon(resultData);
                    if (addrCommon==null){
                        net.lotteryAddressCallback.doWhenError("网络错误");
                    }
                    else if (addrCommon.status==1){
                        net.lotteryAddressCallback.doWhenSuccess(addrCommon.data);
                    } else {
                        if (addrCommon.isValid()){
                            net.lotteryAddressCallback.doWhenFailed(addrCommon.msg);
                        }else {
                            net.lotteryAddressCallback.doWhenError("网络错误");
                        }
                    }
                    break;
                }
                // Unknown ids end after the common parse and the dialog dismissal, with no
                // callback.
                default:
                    break;
            }

        }
    }

    /**
     * 按通用格式分发响应结果
     */
    private static void dispatchCommonResponse(ResponseCommon responseCommon,NetCallback netCallback) {
        // With no callback registered the response is dropped, and even a failure message produces
        // no toast.
        if (netCallback == null) {
            return;
        }
        // A null parse reaches doWhenError with a fixed login-failure text for every id that uses
        // this helper, not only the login ones.
        if (responseCommon == null) {
            netCallback.doWhenError("登录失败");
        } else if (responseCommon.status == 0) {
            netCallback.doWhenSuccess(responseCommon.data);
        } else {
            // A non-empty message is shown as a toast and the callback gets nothing; doWhenFailed
            // runs only when message is empty, and it receives the separate msg field. For
            // example, status 2 with message set only shows the toast, while status 2 with an
            // empty message calls doWhenFailed(msg).
            if (!TextUtils.isEmpty( responseCommon.message)){
                GlobalUtil.showToast(Net.getActivity(), responseCommon.message);
            } else {
                netCallback.doWhenFailed(responseCommon.msg);
            }
        }
    }
}
