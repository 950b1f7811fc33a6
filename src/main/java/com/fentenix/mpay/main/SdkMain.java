/*
 * Bootstraps a payment SDK whose implementation ships as a separate jar, and keeps up to three
 * copies of it: an inner one bundled with the app, a pub one on the storage root, and an app one
 * under the private files directory. startInit compares their versions and copies the newest
 * toward the app copy. It then loads PayProxy from that jar through a DexClassLoader and calls its
 * init. If no app copy is usable, it starts DownLoadService and polls every five seconds, while
 * pub2Appsdk promotes a finished download. startPay forwards payments to the loaded IPayManager,
 * so startInit must run on the singleton first.
 */
package com.fentenix.mpay.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;

import com.fentenix.mpay.downmgr.DownLoadService;
import com.fentenix.mpay.downmgr.HttpDownload;
import com.fentenix.mpay.downmgr.SDKInfo;
import com.fentenix.mpay.filemgr.FilesUpdate;
import com.fentenix.mpay.ifmgr.IPayManager;
import com.fentenix.mpay.ifmgr.IPayResultCallback;
import com.fentenix.mpay.secmgr.EncTool;
import com.fentenix.mpay.secmgr.FileHelper;
import com.fentenix.mpay.secmgr.SDKSec;
import com.fentenix.mpay.tools.Constants;
import com.fentenix.mpay.tools.LoggerUtil;
import com.fentenix.pay.mobile.ui.activity.AnimatedLoadingDialog;
import com.fentenix.pay.mobile.ui.util.StatsReporter;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.util.List;

public class SdkMain {

    private static final int TIMECOUNT = 20;
    /**
     * Lazily created by getInstance; all callers share this one object and its fields.
     */
    private static SdkMain m_SdkMain;
    public String mParamUrl;
    public String mWaresID;
    public String platformID= "fentenix";
    public IPayManager m_IPayManager;
    public Context appContext;
    /**
     * Stays -1 until a copy is loaded, then holds the orientation actually loaded, which can be
     * the opposite of mSdkType when startInit falls back to the other type.
     */
    public int mActSdkType= -1;
    public IPayResultCallback m_iAppCallbackListener;
    private String mCurDowningVer;
    Activity actContext;
    AnimatedLoadingDialog m_pDialog;
    /**
     * 0-初始状态， 1-更新中， 2-加载完成 ，3-加载失败
     */
    public int state = 0;
    /**
     * Orientation type requested by the caller; checkValid accepts only 0 or 1.
     */
    public int mSdkType = 0;
    private String phoneResolution ="320*480";
    /**
     * A Handler built with no Looper argument binds to the constructing thread's Looper, so the
     * first getInstance call must come from a thread that has one, normally the main thread.
     */
    private DelayedHandler mHandler = new DelayedHandler();
    private FilesUpdate update = new FilesUpdate();
    /**
     * Cached so that repeated loadInit calls reuse one loader instead of opening main.jar again.
     */
    private DexClassLoader dexLoader=null;
    /**
     * Message 1 is sent with a 5000 ms delay by startInit and pub2Appsdk. Each delivery starts a
     * new UpdateCheckThread and hands it this handler.
     */
    final class DelayedHandler extends Handler {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    new UpdateCheckThread(this).start();
                    break;
            }
        }
    }
    int timeCount = 0;
    public boolean isFirstEntry = true;
    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized SdkMain getInstance() {
        if (m_SdkMain == null) {
            m_SdkMain = new SdkMain();
        }
        return m_SdkMain;
    }

    /**
     * Shows a modal alert with one dismiss button and no back-key cancel; the caller still returns
     * false afterwards.
     */
    final void alertError(Activity contect, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(contect);
        builder.setMessage(msg);
        builder.setTitle("提示信息");
        builder.setPositiveButton("确定", null);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Rejects any type other than 0 or 1, and rejects a type that disagrees with the bundled zip.
     * It then picks Constants.SD_PATH: the external storage root when mounted with at least 10 MB
     * free, otherwise the private files dir. It reads the appContext field, so startInit must set
     * that field first.
     */
    private boolean checkValid(Activity act, int sdkType){
        boolean check = false;
        if (sdkType != 0&&sdkType != 1) {
            alertError(act, "横竖屏类型参数sdkType只能为0或1");
            return check;
        } else {
            int innerType=update.getInnerType(act.getApplicationContext());
            LoggerUtil.e("内置zip文件横竖屏类型："+innerType+"(-1 为没有内置版本,0为横屏的内置版本，1为竖屏的内置版本)", "inner zip screentype："+innerType );
            // An innerType of -1 means nothing is bundled, so any type passes. For example, inner
            // 0 with sdkType 1 shows the alert and returns false.
            if (innerType!=sdkType&&innerType!=-1) {
                alertError(act, "内置SDK横竖屏类型与init横竖屏参数不符");
                return check;
            }


            if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                Constants.SD_PATH=appContext.getFilesDir().getAbsolutePath()+File.separator;
                LoggerUtil.e("无T卡,SDK根目录路径改为: "+Constants.SD_PATH, "");
            }else if(Environment.getExternalStorageState().equals(Environment.MEDIA_CHECKING)){
                LoggerUtil.e("T卡未准备好,请稍后再试!", "T卡未准备好,请稍后再试!");
                Constants.SD_PATH=appContext.getFilesDir().getAbsolutePath()+File.separator;
            }else if(Environment.getExternalStorageState().equals(Environment.MEDIA_SHARED)){
                LoggerUtil.e("没有检测到T卡或者您的T卡为存储模式!", "没有检测到T卡或者您的T卡为存储模式!");
                Constants.SD_PATH=appContext.getFilesDir().getAbsolutePath()+File.separator;
            }else if(!isAvaiableSpace(10)){
                LoggerUtil.e("T卡空间不能小于10MB!", "T卡空间不能小于10MB!");
                Constants.SD_PATH=appContext.getFilesDir().getAbsolutePath()+File.separator;
            }else{
                Constants.SD_PATH = Environment.getExternalStorageDirectory().getPath()+File.separator;
            }
            LoggerUtil.e("有T卡，T卡SDK根目录为: " + Constants.SD_PATH, "T card sdk folder: " + Constants.SD_PATH);
            // Reaching this point always yields true, whichever root was chosen.
            check=true;
        }
        return check;
    }

    /**
     * The arguments are the inner, app and pub versions. First, an inner copy newer than pub
     * replaces pub. Then, if pub is newer than the app copy, pub is copied into the working
     * directory. Failures are only logged.
     */
    private void compareVersion(String clientver, String appSdkVer, String downloadver){

        if (FileHelper.isNewer(clientver, downloadver)){
            LoggerUtil.e("INNER_SDK 比 PUB_SDK 新，拷贝到T卡!", "INNER_SDK is newer then PUB_SDK, copy to t card");
            // The old pub copy of the inner type is wiped before copying. It is wiped again on
            // failure, so a half-copied pub is never left behind.
            SDKSec.pubSDKdestroy(
                    update.getInnerType(appContext));

            if (!update.updatePub(appContext,update.getInnerType(appContext))) {
                SDKSec.pubSDKdestroy(update.getInnerType(appContext));
                LoggerUtil.e("INNER_SDK 拷贝到 PUB_SDK 失败!", "INNER_SDK copy to PUB_SDK failed");
            } else {
                LoggerUtil.e("INNER_SDK 拷贝到 PUB_SDK 成功!", "INNER_SDK copy to PUB_SDK success");
            }
        }

        // Pub info is read again because the first step may have just replaced the pub copy; the
        // stale downloadver would miss that.
        SDKInfo sdkInfo = HttpDownload.getDownloadedSDKInfo(mSdkType);
        if (FileHelper.isNewer(sdkInfo.version, appSdkVer)){
            LoggerUtil.e("PUB_SDK 比 APP_SDK 新,拷贝到app", "PUB_SDK is newer then APP_SDK,copy to app");
            try {
                if (!update.updateWorkDir(appContext, sdkInfo.version , mSdkType)) {
                    LoggerUtil.e("PUB_SDK 更新到 APP失败!", "PUB_SDK update to app failed");
                } else {
                    LoggerUtil.e("PUB_SDK 拷贝到 APP_SDK 成功!", "PUB_SDK copy to APP_SDK success");
                }
            } catch (Exception e) {
                LoggerUtil.e(e.toString(), e.toString());
            }
        }
    }

    /**
     * The jar is <filesDir>/<platformID>/SDK/main.jar, with optimized dex in the app's "dex"
     * private dir and native libraries searched in SDK. The parent is the app loader, so
     * IPayManager resolves to one shared type and the cast in loadJar works.
     */
    private DexClassLoader getDexLoader(){
        String MAIN_PATH = getMainPath();
        String SDK_PATH = MAIN_PATH+"SDK";
        String JarPath=MAIN_PATH+"SDK"+ File.separator +"main.jar";
        LoggerUtil.e("JarPath = "+JarPath, null);
        dexLoader = new DexClassLoader(JarPath,appContext.getDir("dex", 0).getAbsolutePath(), SDK_PATH, appContext.getClassLoader());
        return dexLoader;
    }

    /**
     * Available space is blocks times block size, divided down to whole MB. For example, 2,560
     * blocks × 4,096 bytes = 10,485,760 bytes, which is 10 MB and passes a sizeMb of 10. Integer
     * division floors, so 10.9 MB also counts as 10. Returns false whenever storage is not
     * mounted.
     */
    public static boolean isAvaiableSpace(int sizeMb){
        boolean isAvaiable=false;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            String sdcard=Environment.getExternalStorageDirectory().getPath();
            StatFs statFs=new StatFs(sdcard);
            long blocSize=statFs.getBlockSize();
            long blocks=statFs.getAvailableBlocks();
            long availableSpare=blocks*blocSize/(1024*1024);  //剩余空间MB
            LoggerUtil.e("T卡有效空间为: "+availableSpare+"MB", "T card leave space is: "+availableSpare+"MB");
            if(sizeMb<=availableSpare){
                isAvaiable=true;
            }
        }

        return isAvaiable;
    }

    //检测后台服务是否启动
    private boolean isServiceStart(Context context){
        // Scans every running service for DownLoadService's class name, case-insensitively.
        // Callers use it to avoid starting a second download.
        boolean isStart = false;
        ActivityManager svcMgr =(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> mServiceList =svcMgr.getRunningServices(Integer.MAX_VALUE);
        //循环查询服务列表以匹配指定服务的全限定类名

        for(int i =0;i <mServiceList.size();i++)
        {

            if(DownLoadService.class.getName().equalsIgnoreCase(mServiceList.get(i).service.getClassName()))
            {
                isStart =true;
                break;
            }
        }
        return isStart;
    }

    /**
     * Returns <filesDir>/<platformID>/ with a trailing separator. It creates the directory if
     * missing, and mkdir's result is not checked. Needs appContext set.
     */
    public String getMainPath() {
        String path = appContext.getFilesDir().getAbsolutePath() + File.separator + platformID;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        return path + File.separator;
    }

    /**
     * Same root as getMainPath with an SDK subfolder; each level is created if missing.
     */
    public String getSDKPath() {
        String path = appContext.getFilesDir().getAbsolutePath() + File.separator + platformID;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }

        String SDK_PATH = path+File.separator+"SDK";
        file = new File(SDK_PATH);
        if (!file.exists()) {
            file.mkdir();
        }

        return SDK_PATH + File.separator;
    }

    /**
     * Same layout as getSDKPath but with the SDK_tmp subfolder.
     */
    public String getTmpSDKPath() {
        String path = appContext.getFilesDir().getAbsolutePath() + File.separator + platformID;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }

        String SDK_PATH_TMP = path+File.separator+ "SDK_tmp";
        file = new File(SDK_PATH_TMP);
        if (!file.exists()) {
            file.mkdir();
        }

        return SDK_PATH_TMP + File.separator;
    }

    /**
     * Reports the launch and an "init" event, then delegates with a null extendJson.
     */
    public void init(Activity context,int sdkType,String waresID) {
        StatsReporter.reportLaunch(context, waresID);
        StatsReporter.reportEvent("init");
        init(context, sdkType, waresID, null);
    }

    /**
     * Loads PayProxy from the app's own class loader rather than the downloaded jar, and calls the
     * four-argument init. It uses a local appContext, so the field and the path helpers that need
     * it stay unset.
     */
    public void init(Activity activity, int sdkType, String waresID,
            String extendJson) {
        LoggerUtil.initEnv(activity, sdkType, waresID, extendJson);
        Context appContext = activity.getApplicationContext();

        try {
            m_IPayManager = (IPayManager) appContext.getClassLoader()
                        .loadClass(
                                "com.fentenix.pay.api.android.PayProxy").newInstance();
            LoggerUtil.e("调试模式,直接调用代码!!!!!!!!!!!!!!!!!!!!!", "debug mode!!!!!!!!!!!!!!");
        } catch (Exception e) {
            // On failure m_IPayManager keeps its previous value, possibly null, and only the log
            // records the error.
            LoggerUtil.e("调试模式,直接调用代码抛出异常!!!" + e.toString(),"debug mode error!!!!!!!  init");
        }
        mSdkType=sdkType;
        if (m_IPayManager != null) {
            m_IPayManager.init(activity, waresID, sdkType, extendJson);
        }
    }

    /**
     * Returns null if the class cannot be loaded or instantiated, and marks state 3.
     */
    private IPayManager loadJar(DexClassLoader dexLoader){
        IPayManager manager =null;
        try {
            Class<?> clazz = dexLoader.loadClass("com.fentenix.pay.api.android.PayProxy");
            if (clazz != null) {
                manager= (IPayManager) clazz.newInstance();
            }
        } catch (Exception e) {
            LoggerUtil.e("加载MAIN_CLASS异常!! " + e.toString(), "load MAIN_CLASS error   loadJar()");
            state = 3;
        }
        return manager;
    }

    /**
     * Loads the manager only when none exists yet, reusing the cached dexLoader if present. It
     * then always calls the two-argument init with the stored activity and waresID. state becomes
     * 2 only when a manager is available.
     */
    public void loadInit(){
        if(m_IPayManager ==null){
            if (dexLoader != null) {
                m_IPayManager = loadJar(dexLoader);
            } else {
                dexLoader=getDexLoader();
                m_IPayManager = loadJar(dexLoader);
            }
        }
        if (m_IPayManager != null) {
            m_IPayManager.init(actContext,mWaresID);
            LoggerUtil.e("开始调用应用init接口!!", "start call init interface");
            state = 2;
        }
    }

    /**
     * Reads the stored key index for the orientation: type 0 uses the h_ key and any other type
     * the v_ key. When none is stored, it generates one with EncTool.setEncIndex and saves it.
     * Otherwise it loads the saved one into EncTool.ENC_INDEX. content only labels the log line.
     */
    public void makeEncIndex(int sdkType){
        boolean isEncIndexEmpty=false;
        String content="";
        FileHelper fileHelper=new FileHelper();
        if (sdkType==0) {
            content=fileHelper.getEncIndex("FileConfig", "h_sdcard_encindex", "");
            isEncIndexEmpty= TextUtils.isEmpty(content);
            content="横屏的加密密钥   ";
        }else {
            content=fileHelper.getEncIndex("FileConfig", "v_sdcard_encindex", "");
            isEncIndexEmpty= TextUtils.isEmpty(content);
            content="竖屏的加密密钥   ";
        }
        if (isEncIndexEmpty) {
            int encIndex=EncTool.setEncIndex();
            LoggerUtil.e("密钥编号的类型为:"+content+"保存T卡加密的密钥编号:"+encIndex, "save t card key index:"+encIndex);
            EncTool.saveSDcardEncIndex(encIndex,sdkType);
        }else {
            EncTool.getSDcardEncIndex(sdkType);
            LoggerUtil.e("密钥编号的类型为:"+content+"获取T卡加密的密钥编号:"+EncTool.ENC_INDEX, "get t card key index:"+EncTool.ENC_INDEX);
        }
    }

    //state  1 更新文件， 2 加载到AppSDK成功， 3 加载app sdk 失败
    public void startInit(Activity act, int mType,String waresID){
        // Entry point for loading. It stores the context and arguments, validates them, and
        // reconciles inner, pub and app versions. It then either loads the app copy or falls back
        // to the other orientation plus a background download with five-second polling. state
        // moves 0, then 1, then 2 once loaded.
        state=0;
        LoggerUtil.e("开始执行， 初始状态0", "");
        appContext=act.getApplicationContext();
        actContext=act;
        mWaresID=waresID;
        mSdkType=mType;

        //核心处理逻辑开始
        state=1;
        LoggerUtil.e("状态改为更新状态1", "");
        // An empty waresID or an out-of-range type is only logged; execution continues.
        if (TextUtils.isEmpty(mWaresID)) {
            LoggerUtil.e("waresID 不能为空！", "");
        }
        if (mSdkType != 0 && mSdkType != 1&&mSdkType != 2) {
            LoggerUtil.e("mSdkType 只能传 0、1、2三个值", "");
        }

        // On failure the method returns with state left at 1.
        if (!checkValid(act,mType)) {
            return ;
        }


        //重复调用initsdk,dexloader已经存在，则直接加载
        if(m_IPayManager !=null){
            // A second call after a successful load skips all version work and just re-runs init
            // on the existing manager.
            LoggerUtil.e( "dexLoader 已经存在，直接加载","dexloader exist,load it");
            loadInit();
            return ;
        }

        if (TextUtils.isEmpty(platformID)) {
            platformID= "fentenix";
        }

        makeEncIndex(mSdkType);

        String innerVer;
        if (update.getInnerType(appContext)==-1) {
            innerVer ="";
        }else {
            innerVer = update.getInnerVersion(appContext);
        }
        // An SDK state of 1 causes the app copy to be wiped before any versions are compared.
        int num=SDKSec.getSDKState();
        if (num==1) {
            SDKSec.appSDKdestroy();
        }
        LoggerUtil.e("检查APP_SDK版本状态:"+num, "check APP_SDK state:"+num);

        //删除版本管理文件之前，先把版本保存下来
        String appVer = SDKSec.getAppSdkVersion();
        // If no app version is recorded but the pub path exists, the app copy is wiped.
        File file = new File(HttpDownload.getDownloadedSDKInfo(mSdkType).path);
        if (TextUtils.isEmpty(appVer)&&file.exists()){
            SDKSec.appSDKdestroy();
        }
        // 校验PUB_SDK，若无效直接删除
        if (!SDKSec.isPubSdkValid(HttpDownload.getDownloadedSDKInfo(mSdkType))) {
            // The invalid pub copy is wiped here, so pubInfo below reports an empty version.
            LoggerUtil.e("PUB_SDK无效，删除", "PUB_SDK is not valid ,delete");
            SDKSec.pubSDKdestroy(mSdkType);
        }
        // 获取PUBSDK版本
        SDKInfo pubInfo = HttpDownload.getDownloadedSDKInfo(mSdkType);

        String pubVer;
        // A null or empty pub version becomes "" before the comparison.
        if (TextUtils.isEmpty(pubInfo.version)) {
            pubVer ="";
        }else {
            pubVer = pubInfo.version;
        }

        LoggerUtil.e("INNER_SDK版本:"+innerVer, "INNER_SDK version:"+innerVer);
        LoggerUtil.e("APP_SDK版本:"+appVer, "APP_SDK version:"+appVer);
        LoggerUtil.e("PUB_SDK版本:"+pubVer, "PUB_SDK version:"+pubVer);


        //比较版本
        compareVersion(innerVer,appVer,pubVer);


        //判断最终版本是否有效
        boolean isLoaded=false;
        // Read again because compareVersion may have just written a new app copy.
        appVer = SDKSec.getAppSdkVersion();
        LoggerUtil.e("加载之前检查APP_SDK版本"+appVer, "before load,check APP_SDK version"+appVer);
        if(TextUtils.isEmpty(appVer)){
            // Tries the opposite orientation from the pub storage: type 0 tries 1, while 1 or 2
            // tries 0.
            int tryType = (mSdkType == 0) ? 1 : 0;
            LoggerUtil.e("该类型的sdk找不到，尝试T卡上的其他类型的sdk包!","the type of this screentype is not exist,try other type");
            SDKInfo cacheInfo = HttpDownload.getDownloadedSDKInfo(tryType);
            if (cacheInfo != null){
                File cacheDir = new File(cacheInfo.path);
                if (!TextUtils.isEmpty(cacheInfo.version)&&cacheDir.exists()){
                    LoggerUtil.e("找到其他类型的sdk包!","find other type sdk");
                    // An empty version string is passed for the fallback copy, unlike pub2Appsdk,
                    // which passes sdkInfo.version.
                    boolean copyOk = update.updateWorkDir(appContext, "", tryType);
                    if (copyOk){
                        mActSdkType = tryType;
                        LoggerUtil.e("APP_SDK版本可用,可以加载!","APP_SDK valid,start load");
                        loadInit();
                        isLoaded = true;
                    } else {
                        SDKSec.appSDKdestroy();
                    }
                } else {
                    LoggerUtil.e("其他类型的sdk包也找不到!","other sdk is not exist!!");
                }
            }

            // The download of the requested type starts even when the fallback loaded.
            // mCurDowningVer keeps the version, empty on this path, for pub2Appsdk retries.
            if (!isServiceStart(appContext)) {
                mCurDowningVer =appVer;
                startService(appVer);
                LoggerUtil.e("开始循环检查是否更新完成!", "check updated success regularly");
            } else {
                LoggerUtil.e("下载服务已启动!", "download service has started");
                LoggerUtil.e("开始循环检查是否更新完成!", "check updated success regularly");
            }
            // Polling is scheduled only when nothing loaded, and state is set back to 1.
            if(isLoaded == false){
                mHandler.sendEmptyMessageDelayed(1, 5000);
                state = 1;
            }
        } else { // appsdk可用
            // The app copy matches the requested type, so it loads directly and a background
            // update check is started if none is running.
            mActSdkType = mSdkType;
            LoggerUtil.e("APP_SDK版本有效,可以加载!", "APP_SDK is valid,start load it");
            loadInit();
            // 启动后台服务检测App版本更新
            if (!isServiceStart(appContext)){
                mCurDowningVer =appVer;
                startService(appVer);
            }
        }
    }

    /**
     * Sends DownLoadService an action_check_update intent carrying the version, type, platform,
     * resolution and waresID. It needs actContext, so it only works after startInit or startPay.
     */
    private void startService(String appSdkVer){
        LoggerUtil.e("下载服务未启动，现在启动开始下载!", "download service not started,start it");
        Intent service = new Intent(actContext,DownLoadService.class);
        service.putExtra("app_newest_ver", appSdkVer);
        service.putExtra("app_type", mSdkType);
        service.putExtra("app_platformid", platformID);
        service.putExtra("phone_resolution", phoneResolution);
        service.putExtra("wares_id",mWaresID);
        service.setAction("action_check_update");
        actContext.startService(service);
    }

    /**
     * Stores the activity, URL and callback on the singleton and creates the loading dialog. When
     * no manager is loaded, it posts JarLoadChecker on a Handler bound to the calling thread;
     * otherwise it pays at once.
     */
    public void startPay(final Activity act,final String paramUrl,IPayResultCallback iAppCallbackListener){
        StatsReporter.reportEvent("call_startpay");
        m_iAppCallbackListener=iAppCallbackListener;
        mParamUrl=paramUrl;
        actContext=act;
        m_pDialog=new AnimatedLoadingDialog(actContext);
        Handler handler = new Handler();
        LoggerUtil.e("!!!!!!!!!!!!!!!!!!!onCreate: ");
        if (getInstance().m_IPayManager==null) {
            handler.post(new JarLoadChecker(this,handler));
        } else {
            loadStartPay();
        }
    }

    /**
     * With no manager, it reports result code 1011 with empty strings and sends the log. Otherwise
     * it forwards to startpay and passes mHandler.
     */
    final void loadStartPay() {
        if (m_IPayManager==null) {
            m_iAppCallbackListener.onPayResult(1011, "", "");
            LoggerUtil.e("########loadStartPay m_IPayManager为空","########loadStartPay m_IPayManager is empty");
            LoggerUtil.sendLog();
            return;
        }
        try {
            getInstance().m_IPayManager.startpay(actContext, getInstance().isFirstEntry,
                    getInstance().mParamUrl,mHandler, getInstance().m_iAppCallbackListener);
            // isFirstEntry is true only until the first startpay call returns normally.
            if (getInstance().isFirstEntry) {
                getInstance().isFirstEntry=false;
            }
            m_pDialog.dismiss();
        } catch (Exception e) {
            LoggerUtil.e("########loadStartPay 异常: " + e.toString(), "########loadStartPay error: " + e.toString());
            m_pDialog.dismiss();
            m_iAppCallbackListener.onPayResult(1011, "", "");
        }
    }

    /**
     * Sets up the dialog as a non-cancelable spinner with the given text.
     */
    private void updateContext(Activity act,String prompt){
        m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置风格为圆形进度条
        m_pDialog.setMessage(prompt);
        m_pDialog.setIndeterminate(false);// 设置进度条是否为不明确
        m_pDialog.setCancelable(false);// 设置进度条是否可以按退回键取消
        m_pDialog.show();
    }

    /**
     * Runs on each poll. If pub is still invalid and fewer than 2 retries have happened, it
     * restarts the service when not running and schedules the next check. From the second retry
     * on, polling stops. A valid pub with its zip present is copied into the working directory and
     * loaded.
     */
    final void pub2Appsdk() {
        // 查看版本是否正确
        boolean updated = SDKSec.isPubSdkValid(HttpDownload.getDownloadedSDKInfo(mSdkType));
        LoggerUtil.e("循环检查是否更新完成: " + updated, "check pub updated success regularly: " + updated);
        if (!updated) {
            LoggerUtil.e("重试次数: 第 " + DownLoadService.mRetryCount + " 次", "retry:  " + DownLoadService.mRetryCount + " time");
            if (DownLoadService.mRetryCount < 2) {
                // 服务已启动则不再重复开启
                if (!isServiceStart(appContext)){
                    LoggerUtil.e("下载服务未启动，启动服务开始下载!", "download service has not started,start download");
                    // 后台服务更新失败，再试
                    startService(mCurDowningVer);
                }
                mHandler.sendEmptyMessageDelayed(1, 5000);// 继续检查更新
            }
            return;
        } else {
            SDKInfo sdkInfo = HttpDownload.getDownloadedSDKInfo(mSdkType);
            String pubName = update.getPubzipPath(mSdkType);
            File pub = new File(pubName);
            if (!pub.exists()) {
                // Without the local zip nothing is copied and no further check is scheduled.
                return;// 不存在本地包，不做更新
            }

            try {
                boolean ok = update.updateWorkDir(appContext, sdkInfo.version, mSdkType);
                if (ok)
                {
                    mActSdkType = mSdkType;
                    // mActSdkType is recorded before loading, so it reflects the type that was
                    // copied.
                    loadInit();
                }
            } catch (Exception e) {
                LoggerUtil.e(e.toString(), e.toString());
            }
        }
    }
}
