/*
 * Runs the SDK startup sequence: init2 checks the key sequence and either sends a temporary-key
 * request, handled by InitCallback, or goes straight to begSession2. begSession2 makes a fresh
 * random key on PayActivity, encrypts it and the IMSI, and sends the session request to
 * BeginSessionCallback. onBegSessionResult stores the token and user id, may clear the fee cache,
 * may start a ConfigLoaderThread, then sends either a silent-registration or an auth request. The
 * static accessors let the callback and listener classes read and change this task's private
 * state, including the three preference stores and cfgVersion.
 */
package com.fentenix.pay.mobile.iapppaysecservice;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.fentenix.pay.mobile.protocol.body.BodyInfo;
import com.fentenix.pay.mobile.protocol.request.PassportSmsRequest;
import com.fentenix.pay.mobile.protocol.request.PassportVerifyRequest;
import com.fentenix.pay.mobile.protocol.request.CommonRequest;
import com.fentenix.pay.mobile.protocol.request.PassportKeyRequest;
import com.fentenix.pay.mobile.protocol.request.PassportTmpKeyRequest;
import com.fentenix.pay.mobile.protocol.request.PassportTokenRequest;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.protocol.response.BeginSessionResponse;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.service.PayRequestManager;
import com.fentenix.pay.mobile.iapppaysecservice.ui.OneButtonDialogBuilder;
import com.fentenix.pay.mobile.iapppaysecservice.ui.ConfirmDialogBuilder;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ChargeCache;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ActivityHelper;
import com.fentenix.pay.mobile.iapppaysecservice.utils.RandomKeyUtil;
import com.fentenix.pay.mobile.iapppaysecservice.utils.NetworkUtils;
import com.fentenix.pay.mobile.ui.activity.AnimatedLoadingDialog;

import unnamed.BeginSessionCallback;
import unnamed.StartTaskClickListener;
import unnamed.ConfigLoaderThread;
import unnamed.ConfigCallback;
import unnamed.UserRegisterCallback;
import unnamed.UserAuthCallback;
import unnamed.EmptyCallback;
import unnamed.InitCallback;
import unnamed.BegSessionClickListener;
import unnamed.ConfirmClickListener;

/**
 * Pay sdk 初始化过程主要分为:
 * （1） 服务初始化，密钥交换
 * （2）建立会话
 * （3）用户注册
 */
public final class StartTask {

    /**
     * Session token from the latest onBegSessionResult, also copied to payActivity.TOKEN_ID.
     */
    private String tokenId;
    private String userId;
    /**
     * Starts true; begSession2 sets it either way from the host package check, while init2 only
     * ever sets it to false.
     */
    private boolean isServicePackage = true;
    /**
     * configPrefs is the default store holding CfgVersion, feePrefs is "pay_feefile" holding the
     * fee strategy cache and its local_cache_flag, and tmpKeyPrefs is "pay_tmpkeyfile", reached
     * through getTmpKeyPrefs.
     */
    private ActivityHelper configPrefs, feePrefs, tmpKeyPrefs;

    private PayActivity payActivity;

    /**
     * Needs a non-null activity with a usable mActivity, since all three stores are built on it.
     */
    public StartTask(PayActivity activity) {
        if (this.payActivity == null) {
            payActivity = activity;
            configPrefs = new ActivityHelper(payActivity.mActivity);
            feePrefs = new ActivityHelper(payActivity.mActivity, "pay_feefile");
            tmpKeyPrefs = new ActivityHelper(payActivity.mActivity, "pay_tmpkeyfile");
        }
    }

    /**
     * Null until onBegSessionResult sets it; getConfig2 sends it and setCfgVersion replaces it.
     */
    private String cfgVersion;

    // 建立会话
    private void begSession2(final BegSessionCallback callback, final boolean isOpenInit) {
        Logger.log("StartTask", "begSession()", "begSession start");
        // A new key on every call replaces the previous one, and the IMSI below is encrypted with
        // it, so it must be generated first.
        payActivity.RANDOM_KEY = RandomKeyUtil.generate();

        CommonRequest request = new CommonRequest();
        request.setDeviceInfo(NetworkUtils.getDeviceInfo(payActivity.mActivity));
        String encryptData = ChargeCache.getInstance().getEncryptData();
        String signKey = ChargeCache.getInstance().getSignKey();
        // The random key itself travels encrypted with the cached encrypt data and sign key.
        request.setEncryptKey(DesProxy.encryptRandomKey(payActivity.RANDOM_KEY, encryptData, signKey));
        BodyInfo bodyInfo = new BodyInfo();
        String imsiNum;
        // An empty or null open user name gives session type 4 with an encrypted IMSI; otherwise
        // type 3 is used and no IMSI is set.
        if (TextUtils.isEmpty(payActivity.mOpenUserName)) {// 无账户的情况下传此IMSI号
            Logger.debug("begsession \u65E0\u8D26\u6237\u9700\u4F20imsi");
            request.setSessionType(4);// 无账户首次建立会话
            imsiNum = NetworkUtils.getImsi(payActivity.mActivity);
            if (TextUtils.isEmpty(imsiNum)) {
                // When no IMSI can be read, the literal "NOIMSI" is encrypted instead, so the
                // field is never left empty.
                bodyInfo.setImsi(DesProxy.encrypt("NOIMSI", payActivity.RANDOM_KEY));
            } else {
                bodyInfo.setImsi(DesProxy.encrypt(imsiNum, payActivity.RANDOM_KEY));
            }
        } else {
        Logger.debug("begsession \u6709\u8D26\u6237\u4E0D\u7528\u4F20imsi");
            request.setSessionType(3);
        }
        bodyInfo.setTerminalType("2");
        bodyInfo.setAppType("0");
        try {
            // The host's own package name is compared with the service package name; an app
            // embedding the plugin gets the "AndroidPlug" version and isServicePackage false.
            if ("com.fentenix.pay.mobile.iapppaysecservice".equals(payActivity.mActivity.getPackageManager().getPackageInfo(
                    payActivity.mActivity.getPackageName(), 0).packageName)) {
                isServicePackage = true;
                bodyInfo.setVersion("AndroidService_3.3.2.3");
            } else {
                isServicePackage = false;
                bodyInfo.setVersion("AndroidPlug_3.3.2.3");
            }
        } catch (PackageManager.NameNotFoundException nfe) {
            Logger.log("StartTask", "begSession()", "NameNotFoundException = " + nfe.toString());
        }
        request.setBody(bodyInfo);
        PayRequestManager.getInstance().sendPassportInit(payActivity, request, new BeginSessionCallback(this, isOpenInit, callback));
    }

    /**
     * 建立会话以后对于tokenid 存本地
     */
    public static void onBegSessionResult(StartTask task, BeginSessionResponse beginSessionResponse, BegSessionCallback callback) {
        // The failure flag is cleared first, and the user id and token are recorded before any
        // follow-up request is built.
        task.payActivity.isFail2Begsession = false;
        task.userId = beginSessionResponse.getUserId();
        task.tokenId = beginSessionResponse.getTokenId();

        Logger.debug("\u5EFA\u7ACB\u4F1A\u8BDD\u6210\u529F" + "  " + "userid " + task.userId);

        task.payActivity.TOKEN_ID = task.tokenId;
        //每次建立会话检查计费策略是否发生变更
        String localflag = task.feePrefs.getString("local_cache_flag", "");
        // True unless the stored value equals the literal "local_cache_flag"; on a first run the
        // empty default gives true, so the fee store is cleared.
        boolean iscahnge = !"local_cache_flag".equals(localflag);
        Logger.debug("\u68C0\u67E5\u672C\u5730\u8BA1\u8D39\u7B56\u7565\u662F\u5426\u53D1\u751F\u53D8\u5316" + "  " + iscahnge);
        if (iscahnge) {
            Logger.debug("\u6E05\u7A7A\u672C\u5730\u8BA1\u8D39\u7B56\u7565 ");
            // This removes every entry, the flag included, so the check stays true on later
            // sessions until the flag is written back.
            task.feePrefs.clear();
            task.payActivity.isValidLocalFeeUserName();
        }

        String begSessionCfgVersion = beginSessionResponse.getCfgVersion();
        // Fallback chain: "1.0" if readString throws, since the exception is swallowed, "0.0" if
        // it returns null, otherwise the stored value.
        task.cfgVersion = "1.0";
        try {
            task.cfgVersion = task.configPrefs.readString("CfgVersion", "1.0");
        } catch (Exception e) {
        }

        if (task.cfgVersion == null)
            task.cfgVersion = "0.0";

        // Config reloads only when the server sends a non-empty version that differs; for example
        // local "1.0" and server "1.2" start the thread, while an empty server value starts
        // nothing. The thread runs alongside the request sent below.
        if (!task.cfgVersion.equals(begSessionCfgVersion) && !TextUtils.isEmpty(begSessionCfgVersion)) {
            new ConfigLoaderThread(task, beginSessionResponse).start();
        }

        // Silent registration happens only when there is neither an open user name nor a server
        // user id; every other case goes to auth.
        if (TextUtils.isEmpty(task.payActivity.mOpenUserName) && TextUtils.isEmpty(task.userId)) {
            //建立会话成功，则进行静默用户注册
            Logger.debug("\u9759\u9ED8\u6CE8\u518C ");
            Logger.log("StartTask", "userRegisterByFenteNix()", "userRegister start");
            PassportVerifyRequest verifyRequest = new PassportVerifyRequest();
            verifyRequest.prepareHeader();
            verifyRequest.prepareBody();
            PayRequestManager.getInstance().sendPassportVerify(task.payActivity, verifyRequest, new UserRegisterCallback(task, callback));
        } else {
            Logger.log("StartTask", "userAuth()", "userAuth start");
            PassportSmsRequest loginRequest = new PassportSmsRequest();
            // A non-empty nameUid gives login type 1 with that name; otherwise type 2 logs in with
            // the user id the server returned.
            if (!TextUtils.isEmpty(task.payActivity.nameUid)) {
                Log.e("---", "\u7528\u6237\u9274\u6743\u4F7F\u7528\u540D\uFF1A" + task.payActivity.nameUid);
                loginRequest.setLoginType(1);
                loginRequest.setLoginName(task.payActivity.nameUid);
                Logger.debug("\u7528\u6237\u540D\u767B\u5F55 ");
            } else {
                loginRequest.setLoginType(2);
                loginRequest.setLoginName(task.userId);
                Logger.debug("\u9759\u9ED8\u767B\u5F55 ");
            }
            PayRequestManager.getInstance().sendPassportSms(task.payActivity, loginRequest, new UserAuthCallback(task, callback));
        }
    }

    /**
     * Static entry point that lets other classes reach the private begSession2.
     */
    public static void startSession(StartTask task, BegSessionCallback callback, boolean isOPenInit) {
        task.begSession2(callback, isOPenInit);
    }

    /**
     * When isForce is false, a two-button dialog sends OK to ConfirmClickListener with data and
     * cancel to BegSessionClickListener, carrying resp and isOpenInit on to it. When isForce is
     * true, a dialog with only OK goes to StartTaskClickListener.
     */
    public static void showUpdateDialog(final StartTask task, String data, boolean isForce, final BegSessionCallback callback, final BeginSessionResponse resp, final boolean isOpenInit) {
        if (!isForce) {// 提示对话框可取消
            ConfirmDialogBuilder confirmBuilder = new ConfirmDialogBuilder(task.payActivity.mActivity);
            // ResourceHelper is initialised with the activity before getString in both branches.
            ResourceHelper.init(task.payActivity.mActivity);
            confirmBuilder.setMessage(
                    ResourceHelper.getString("pay_client_update", new Object[0])
            ).disableCancel().setOkListener(new ConfirmClickListener(task, data, callback)).setCancelListener(new BegSessionClickListener(task, callback, resp, isOpenInit)).show();
        } else {// 提示对话框不可被取消
            OneButtonDialogBuilder oneButtonBuilder = new OneButtonDialogBuilder(task.payActivity.mActivity);
            ResourceHelper.init(task.payActivity.mActivity);
            oneButtonBuilder.setMessage(
                    ResourceHelper.getString("pay_client_update", new Object[0])
            ).disableCancel().setOkListener(new StartTaskClickListener(task, data, callback)).show();
        }
    }

    /**
     * These static accessors take the task explicitly so code outside this class can reach its
     * private fields.
     */
    public static boolean isServicePackage(StartTask task) {
        return task.isServicePackage;
    }

    public static PayActivity getPayActivity(StartTask startTask) {
        return startTask.payActivity;
    }

    public static ActivityHelper getTmpKeyPrefs(StartTask startTask) {
        return startTask.tmpKeyPrefs;
    }

    /**
     * 按当前配置版本请求配置
     */
    public static void getConfig2(StartTask task) {
        Logger.log("StartTask", "getConfig()", "getConfig start");
        PassportTokenRequest passportTokenRequest = new PassportTokenRequest();
        passportTokenRequest.setCfgVersion(task.cfgVersion);
        PayRequestManager.getInstance().sendPassportToken(task.payActivity, passportTokenRequest, new ConfigCallback(task));
    }

    public static String getCfgVersion(StartTask startTask) {
        return startTask.cfgVersion;
    }

    public static ActivityHelper getConfigPrefs(StartTask startTask) {
        return startTask.configPrefs;
    }

    public static ActivityHelper getFeePrefs(StartTask startTask) {
        return startTask.feePrefs;
    }

    /**
     * Returns the value it stored, so a caller can assign and use it in one expression.
     */
    public static String setCfgVersion(StartTask task, String cfgVersion) {
        task.cfgVersion = cfgVersion;
        return cfgVersion;
    }


    // 关闭会话
    public final void endSession2() {
        Logger.log("StartTask", "endSession()", "endSession...");
        PassportKeyRequest keyRequest = new PassportKeyRequest();
        PayRequestManager.getInstance().sendPassportKey(payActivity, keyRequest, new EmptyCallback(this));
    }

    // 初始化密钥
    public final void init2(BegSessionCallback callback) {
        Logger.log("StartTask", "init()", "init start");
        Activity mActivity = payActivity.mActivity;
        boolean rs = com.fentenix.pay.mobile.iapppaysecservice.utils.KeySeqValidator.isLegal();
        Logger.log("StartTask", "init()", "key seq is lelagal = " + rs);
        Logger.debug("init start " + "key seq is lelagal = " + rs);

        if (!rs) {
            int encryType = DesProxy.getEncryptType();
            String dataDevice = NetworkUtils.getDeviceInfo(payActivity.mActivity);
            DesProxy.KeySeq mDesseq = DesProxy.getKeySeq();
            int seq1 = mDesseq.getSeq1();
            int seq2 = mDesseq.getSeq2();
            DesProxy.MiddleKey middleKey = DesProxy.getMiddleKey();
            String mkey1 = middleKey.getKey1();
            String mkey2 = middleKey.getKey2();
            try {
                String callbackUrl;
                if ("com.fentenix.pay.mobile.iapppaysecservice".equals(payActivity.mActivity.getPackageManager().getPackageInfo(
                        payActivity.mActivity.getPackageName(), 0).packageName)) {
                    callbackUrl = "AndroidService_3.3.2.3";// 服务插件安装包渠道包
                } else {
                    isServicePackage = false;
                    callbackUrl = "AndroidPlug_3.3.2.3";// 客户端插件安装包渠道包
                }
                // The last argument carries the same channel label that begSession2 sends as its
                // version.
                PassportTmpKeyRequest request = new PassportTmpKeyRequest(dataDevice, encryType, seq1, seq2, mkey1, mkey2, callbackUrl);
                // InitCallback receives middleKey along with the task and the caller's callback.
                PayRequestManager.getInstance().sendPassportTmpKey(payActivity, request, new InitCallback(this, callback, middleKey));
                Logger.log("StartTask", "init()", "init end");
            } catch (PackageManager.NameNotFoundException e) {
                Logger.log("StartTask", "init()", "NameNotFoundException" + this.toString());
            }
        } else {
            Logger.log("StartTask", "init()", "init end");
            begSession2(callback, true);
        }
    }

    /**
     * A non-cancelable loading dialog that is shown as soon as it is built, unless the activity is
     * finishing, and closed by either callback overload. A null activity leaves both fields null.
     */
    public static class WaitDialog implements BegSessionCallback {

        private AnimatedLoadingDialog dialog;
        private Activity activity;

        public WaitDialog(Activity activity, String message) {
            if (activity != null) {
                this.activity = activity;
                dialog = new AnimatedLoadingDialog(this.activity);
                dialog.setCancelable(false);
                dialog.setMessage(message);
                if (!this.activity.isFinishing()) {
                    dialog.show();
                }
            }
        }

        /**
         * Same as the other constructor, but the message is read from a string resource id.
         */
        public WaitDialog(Activity activity, int resId) {
            if (activity != null) {
                this.activity = activity;
                dialog = new AnimatedLoadingDialog(this.activity);
                dialog.setCancelable(false);
                dialog.setMessage(this.activity.getString(resId));
                if (!this.activity.isFinishing()) {
                    dialog.show();
                }
            }
        }

        /**
         * Does nothing when no dialog was built or the dialog is already hidden.
         */
        public void dismiss() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        @Override
        public void onAfterBegSession(BaseResponse response) {
            // The dialog is dismissed only while the activity is not finishing.
            if (!activity.isFinishing()) {
                dismiss();
            }
        }

        @Override
        public void onAfterBegSession(int resultCode) {
            if (!activity.isFinishing()) {
                dismiss();
            }
        }

    }

    /**
     * Two overloads: one receives the response object, the other an integer result code.
     */
    public interface BegSessionCallback {
        public void onAfterBegSession(BaseResponse response);

        public void onAfterBegSession(int resultCode);
    }

}
