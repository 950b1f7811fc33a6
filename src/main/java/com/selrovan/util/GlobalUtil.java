/*
 * Static helpers used across the SDK: progress and ticket-login dialogs held in static fields,
 * toasts, device and install identifiers, and popups for announcements and private letters.
 * Several lookups run once and are then memoized, either in static fields (IMEI, UUID) or in
 * PrefUtil entries keyed by package name (channel, watermark marker), so later calls skip the
 * system query. The announcement and private-letter paths share one rule: a stored last-seen nid
 * plus a "show next time" flag decide whether a dialog appears. Other helpers append debug lines
 * to external storage, copy assets, build query strings and read a marker from the extra field of
 * an installed APK's last zip entry.
 */
package com.selrovan.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.selrovan.model.LoginErrorMsg;
import com.selrovan.model.NetCallback;
import com.selrovan.model.ResponseCPnotification;
import com.selrovan.model.ResponsePrivateLetter;
import com.selrovan.model.ResponseWhole;
import com.selrovan.store.CALLEntity;
import com.selrovan.usersdk.Account;
import com.selrovan.usersdk.AccountManager;
import com.selrovan.usersdk.CallBackListener;
import com.selrovan.usersdk.MyProgressDialog;
import com.selrovan.usersdk.NormalNotificationDialog;
import com.selrovan.usersdk.PersonalNotificationDialog;
import com.selrovan.usersdk.TicketLoginDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import unnamed.FrameworkInstallTask;
import unnamed.GlobalUtilRunner;
import unnamed.InstallCheckTask;

public class GlobalUtil {

	/**
	 * Last context passed to showDialog or showTickLoginDialog; each call overwrites it, even with
	 * null.
	 */
	static Context context;
	/**
	 * At most one progress dialog is tracked; showDialog dismisses the current one before
	 * replacing this reference.
	 */
	static MyProgressDialog progressDialog;
	/**
	 * Replaced on every showTickLoginDialog call, so dismissTickLoginDialog only reaches the most
	 * recently shown dialog.
	 */
	static TicketLoginDialog ticketLoginDialog;
	private static Toast toast = null;
	/**
	 * Filled by the first getIMEI call that gets a non-null id; later calls return it whatever
	 * context they pass.
	 */
	static String imei;
	/**
	 * In-memory copy of the "uuid" value in default shared preferences, set by getUUIDString.
	 */
	private static String uuid;
	/**
	 * Preference keys read as booleans that default to true; once stored false, a letter or
	 * announcement whose nid was already seen is not shown again.
	 */
	public static final String KEY_IF_SHOW_PRIVATE_PERSON_NOTIFICATION = "key_if_show_private_person_notification_dialog";
	public static final String KEY_IF_SHOW_CP_NOTIFICATION_NEXT_TIME = "key_if_show_cp_notification_dialog";

	//激活框登录是否继续的标志，默认为继续。
	static boolean ticketLoginContinueTag = true;
	
	
	/**
	 * A no-argument Handler binds to the Looper of the thread that initialises this class, so that
	 * thread must have one.
	 */
	static Handler handler = new Handler();
	
	/**
	 * 写入debug文件时的时间格式
	 */
	static String dateFormatPattern = "yyyy-MM-dd hh:mm:ss ";

	/**
	 * 执行启动任务
	 * @param activity
	 */
	public static void executeStartupTask(Activity activity){
		// execute() starts the task asynchronously, so this returns before the install work
		// finishes.
		new FrameworkInstallTask(activity).execute();
	}
	
	/**
	 * 弹出 短时间的信息提示
	 * 
	 * @param context
	 * @param msg
	 */
	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 打印SDK Debug信息.仅在debug模式下显示
	 * @param context
	 * @param msg
	 */
	public static void showDebugToast(Context context, String msg) {
       // Outside debug mode the call does nothing.
       if(AccountManager.isDebugModel()){
    	   Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
       }
	}
	
	public static void showDialog(String msg,final Context context){
		GlobalUtil.context = context;
		if(context != null){
			// Closing the old dialog first keeps only one progress dialog on screen; with a null
			// context nothing is shown, but the static context is still overwritten.
			dismissDialog();
			progressDialog = new MyProgressDialog(context);
			progressDialog.setMessage(msg);
			progressDialog.show();
		}
	}
	
	public static void showTickLoginDialog(Context context, CALLEntity entity, NetCallback callback){
		GlobalUtil.context = context;
		if(context != null){
			// The callback goes to the dialog; the entity is optional and only set when non-null.
			ticketLoginDialog = new TicketLoginDialog(context, callback);
			if(entity != null){
				ticketLoginDialog.setCallEntity(entity);
			}
			// Cancelable, so the back key can close the dialog.
			ticketLoginDialog.setCancelable(true);
			ticketLoginDialog.show();
		}
	}
	
	public static void dismissTickLoginDialog(){
		if(ticketLoginDialog != null && ticketLoginDialog.isShowing()){
			ticketLoginDialog.dismiss();
		}
	}

	/**
	 * 设置标志
	 * @param b
	 */
	public static void setTicketLoginContinueTag(boolean b) {
		// Shared static state; defaults to true and is read back through
		// getTicketLoginContinueTag.
		ticketLoginContinueTag = b;	
	}
	
	/**
	 * 获取标志
	 */
	public static boolean getTicketLoginContinueTag(){
		return ticketLoginContinueTag;
	}
	
	public static void dismissDialog(){
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}

	/**
	 * 根据输入的密码，检查密码的长度是否正确
	 * true表示长度符合
	 * @param psw
	 * @return
	 */
	public static boolean isRightLength(String psw) {
		// Accepts lengths 6 to 18 inclusive: a 5-character password gives false, 6 or 18 give
		// true; a null argument throws NullPointerException.
		if (psw.length() < 6 || psw.length() > 18){
			return false;
		} else {
			return true;
		}
	}

	public static String getIMEI(Context context) {
		// getDeviceId can return null, in which case the field stays null and the next call
		// queries TelephonyManager again.
		if(imei == null){
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			imei = telephonyManager.getDeviceId();
		}
		return imei;
	}

	
	/**
	 * 密码长度不正确时提示
	 */
	public static void showPswLengthErrorTip(Context context) {
		GlobalUtil.showToast(context, "密码长度需6-18位");
	}
	
	/**
	 * 将ResponseWhole转换为Account，password为空时使用res中的密码
	 * @param res
	 * @return
	 */
	public static Account convertResponseToAccount(ResponseWhole res,String password){
		// Stays null when res is null; the method only logs in that case.
		Account account = null;
		if(res == null){
			Log.msg("Param ResponseWhole res is null in method injureAccount");
		}else{
			account = new Account();
			account.userName = res.user_name;
			account.userId = res.user_id;
			// String form of the same numeric user id.
			account.strUserId = res.user_id+"";
			account.accountType = res.account_type;
			// A null or empty password argument falls back to the password carried in the
			// response.
			if(TextUtils.isEmpty(password)){
				password = res.password;
			} 
			account.password = password;
			account.avatarUrl = res.avatar_url;
			// lastTime is the moment of conversion, not a value from the response.
			account.lastTime = System.currentTimeMillis();
			account.ticket = res.ticket;
			account.email = res.email;
			account.phone = res.phone;			
			account.nickName = res.nick_name;
			account.state = res.state;
			account.actived = res.actived;
			account.qq = res.qq;
		}
		return account;
	}
	
		
	/**
	 * 通知注册或者登陆失败
	 * @param callBack
	 * @param activity
	 * @param msg
	 */
	public static void notifyLoginError(CallBackListener callBack,Activity activity,LoginErrorMsg msg){
		if(callBack != null)
			callBack.onLoginError(activity, msg);
	}
	
	/**
	 * Always starts the query with "?", so oldUrl is expected to carry none; e.g. base "b" and uid
	 * "7" give "b?channel=usersdk.center.jingpin&uid=7&ug=0&ct=<current millis>".
	 */
	public static String appendDownloadUrl(String oldUrl,String uid){
		StringBuilder sb = new StringBuilder();
		sb.append( oldUrl);
		sb.append( "?channel=usersdk.center.jingpin");
		sb.append( "&uid="+uid);
		sb.append( "&ug=0");
		sb.append( "&ct=" + System.currentTimeMillis());
		Log.i("url", sb.toString());
		return sb.toString();
	}

	public static int convertDipOrPx(Context context,int valueDip) {
		float density = context.getResources().getDisplayMetrics().density;
		// Casting truncates toward zero, so the ±0.5 rounds half away from zero: density 1.5 and 3
		// dip give 4.5+0.5 = 5, and -3 dip gives -4.5-0.5 = -5.
		return (int) (density * valueDip + (valueDip >= 0 ? 0.5f : -0.5f));
	}

	/**
	 * 根据result的状态以及nid判断是否显示游戏公告。
	 * nid有变化时立即弹出公告；否则根据勾选控件判断是否再次弹出。
	 * @param result
	 */
	public static void showCpNotification(String result) {
		
		/** 上次显示的公告nid，初始值为-1 */
		long lastNid = PrefUtil.getLong("key_last_cp_notification", -1L);
		
		// Defaults to true, so until the user unticks the box a repeated announcement keeps
		// showing.
		boolean flag= PrefUtil.getBool(KEY_IF_SHOW_CP_NOTIFICATION_NEXT_TIME, true);
		
		ResponseCPnotification res = JsonUtil.getCpNotificationResult(result);
		
		//数据完整性检查。
		if ( res == null ||res.status != 0 || !res.hasData) {
			// Stops on a parse failure, a non-zero status or a response without data.
			return;
		}
		
		//先看nid是否新了。
		if (lastNid != res.nid ) {
			// A new nid is shown regardless of the flag and stored, so later runs with the same
			// nid depend only on the flag; e.g. stored -1 and nid 12 shows and stores 12, and then
			// nid 12 with flag false shows nothing.
			showNormalNotification( res.title, res.content);
			/** 更新数值。以便下次打开游戏的时候再判断 */
			PrefUtil.putLong("key_last_cp_notification", res.nid);
			return;
		}
		
		//然后看flag。弹出对话框显示。
		if (flag) {
			showNormalNotification( res.title, res.content );
			return;
		}
	}

	private static void showNormalNotification(String title, String content) {
		
		// Uses whatever activity AccountManager reports as current, not a caller-supplied context.
		Activity currentActivity = AccountManager.getCurrentActivity();
		
		/** 如果activity为null，或者在finish中，不弹出，什么都不做 */
		if (currentActivity == null ||currentActivity.isFinishing()) {
			return;
		}
		
		NormalNotificationDialog normalNotificationDialog = new NormalNotificationDialog(currentActivity);
		normalNotificationDialog.setTitle(title);
		normalNotificationDialog.setContent(content);
		// Not cancelable, so the dialog closes only through its own controls.
		normalNotificationDialog.setCancelable(false);
		normalNotificationDialog.show();
	}

	/**
	 * 小喇叭显示。
	 * 先缓存私信信息，以便需要的时候再弹出。
	 * 缓存在sharedPreference中。
	 * @param result
	 */
	public static void cachePrivateLetter(String result) {
		
		// Nothing is cached unless a live, non-finishing activity exists.
		Activity currentActivity = AccountManager.getCurrentActivity();
		
		if (currentActivity == null ||currentActivity.isFinishing()) {
			return;
		}

		// Replaces any earlier cached letter; the reminder is then posted 3*60*1000 = 180000 ms
		// later on a Handler bound to the calling thread's Looper.
		PrefUtil.putString("key_private_letter_data", result);

		//3分钟后发出小喇叭提示。
		new Handler().postDelayed(new GlobalUtilRunner(), 3*60*1000);
	}

	public static void showPrivateLetterNotification() {
		
		// Built before the checks below, so it is created even when nothing ends up shown.
		PersonalNotificationDialog personalNotificationDialog = new PersonalNotificationDialog();
		
		// Reads the JSON cached by cachePrivateLetter; the "" default makes a missing entry behave
		// like an empty one.
		String result = PrefUtil.getString("key_private_letter_data", "");
		
		/** 空字符串 或者 null返回null 都可以在这里统一规避*/
		if (TextUtils.isEmpty(result)) {
			return;
		}
		
		ResponsePrivateLetter res = JsonUtil.getPrivateLetterResult(result);
		
		/** 上次显示的私信nid，初始值为-1 */
		long lastNid = PrefUtil.getLong("key_last_private_letter_notification_id", -1L);
		/** 现在是否允许下次提醒再弹出，初始值为允许 */
		boolean flag= PrefUtil.getBool(KEY_IF_SHOW_PRIVATE_PERSON_NOTIFICATION, true);
		
		/** 弹出私信对话框 */
		Activity currentActivity = AccountManager.getCurrentActivity();
		// Checked after parsing, so a closed activity still means nothing is shown and the stored
		// nid is unchanged.
		if (currentActivity == null ||currentActivity.isFinishing()) {
			return;
		}
		
		//数据完整性检查。
		if ( res == null ||res.status != 0 || !res.hasData) {
			return;
		}

		
		//看看nid是否新了
		if (lastNid != res.nid) {
			
			// Same rule as announcements: a new nid is shown regardless of the flag and then
			// stored as last seen.
			personalNotificationDialog.show(currentActivity, res.content, res.subtitle, res.sublink);
			/** 更新数值。以便下次打开游戏的时候再判断 */
			PrefUtil.putLong("key_last_private_letter_notification_id", res.nid);
			return;
		}
		
		//nid没变化时，看用户是否允许下次提醒再弹出。
		if (flag) {
			personalNotificationDialog.show(currentActivity, res.content, res.subtitle, res.sublink);
			return;
		}
		
	}

	public static String getCellNum(Activity activity) {
		TelephonyManager tele=(TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
		// Returns whatever TelephonyManager reports, which can be null or empty.
		return tele.getLine1Number();
	}

	public static void checkFramework(Activity act, boolean needInstall) {
		// The progress dialog is shown only when needInstall is false; the check task runs in both
		// cases.
		if(!needInstall){
			GlobalUtil.showDialog("应用汇服务框架检查", act);
		}
		new InstallCheckTask(act).execute();
	}

	public static boolean copyApkFromAssets(Context context, String fileName,
			String path) {
		// true is returned only after every byte is written and both streams close without an
		// IOException.
		boolean copyIsFinish = false;
		try {
			InputStream is = context.getAssets().open(fileName);
			File file = new File(path);
			// createNewFile does nothing for an existing file, and FileOutputStream then truncates
			// it; the parent directory must already exist.
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			byte[] temp = new byte[1024];
			int i = 0;
			// read returns -1 at end of stream, which ends the loop; each chunk writes only the i
			// bytes actually read.
			while ((i = is.read(temp)) > 0) {
				fos.write(temp, 0, i);
			}
			fos.close();
			is.close();
			copyIsFinish = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return copyIsFinish;
	}
	
	/**
	 * 写入到debug文件
	 * @param message
	 * 需要添加<uses-permission android:name="android.permission.WRITE_EXTERNAL_STORAGE"></uses-permission>
	 * 权限到AndroidManifest中
	 */
	public static void writeToDebugFile(String message){
		// Outside debug mode nothing is written.
		if(!AccountManager.isDebugModel()){
			return;
		}
			// The log file is game_sdk.txt in the root of external storage.
			String fileName = Environment.getExternalStorageDirectory().getAbsolutePath(); 
			//filename是我们的文件全名 
			fileName = fileName + "/game_sdk.txt";
			File file = new File(fileName);
			//如果文件不存在，就创建该文件
			if(!file.exists()){
				try {
					//创建文件 
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Seeking to the current length makes every call append; each entry is the formatted
			// time, the message and a newline, encoded as UTF-8.
			try {
				//打开一个随机访问文件流，按读写方式 
				RandomAccessFile randomFile = new RandomAccessFile(file,"rw");
				//文件长度，字节数
				long fileLength = randomFile.length();
				//将写文件指针移到文件尾 
				randomFile.seek(fileLength);
				long time = System.currentTimeMillis();
				CharSequence cst = DateFormat.format(dateFormatPattern, time);
				message = cst + message + "\n";
				randomFile.write(message.getBytes("utf-8")); 
				randomFile.close(); 
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} 
			return;
	}
	
	/**
	 * Builds one "name = value" line per telephony and build property, logs the whole text at
	 * error level under tag "info", and returns it.
	 */
	public static String get_divice_info(Context context){	
		
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		StringBuilder sb = new StringBuilder();
		String str = "";
		str = telephonyManager.getDeviceId();

		sb.append("\nDeviceId(IMEI) = " + str);
		str = telephonyManager.getDeviceSoftwareVersion();
		sb.append("\nDeviceSoftwareVersion = " + str);
		str = telephonyManager.getLine1Number();
		sb.append("\nLine1Number = " + str);
		str = telephonyManager.getNetworkCountryIso();
		sb.append("\nNetworkCountryIso = " + str);
		str = telephonyManager.getNetworkOperator();
		sb.append("\nNetworkOperator = " + str);
		str = telephonyManager.getNetworkOperatorName();
		sb.append("\nNetworkOperatorName = " + str);
		// Network and phone types are appended as the platform's integer constants.
		sb.append("\nNetworkType = " + telephonyManager.getNetworkType());
		sb.append("\nPhoneType = " + telephonyManager.getPhoneType());
		str = telephonyManager.getSimCountryIso();
		sb.append("\nSimCountryIso = " + str);
		str = telephonyManager.getSimOperator();
		sb.append("\nSimOperator = " + str);
		str = telephonyManager.getSimOperatorName();
		sb.append("\nSimOperatorName = " + str);
		str = telephonyManager.getSimSerialNumber();
		sb.append("\nSimSerialNumber = " + str);
		sb.append("\nSimState = " + telephonyManager.getSimState());
		str = telephonyManager.getSubscriberId();
		sb.append("\nSubscriberId(IMSI) = " + str);
		str = telephonyManager.getVoiceMailNumber();
		sb.append("\nVoiceMailNumber = " + str);

		
		str= Build.MODEL;
		sb.append("\nModel = " + str);
		str= Build.VERSION.RELEASE;
		sb.append("\nVersion = " + str);
		
		Log.e("info", sb.toString());
		
		return sb.toString();
	}

	/**
	 * @param center
	 * @param angel
	 * @return
	 */
	public static Point getPointByAngle(Point center, double angel){
		// Offsets x by sin and y by cos of the angle in radians, then truncates; angle 0 gives
		// (center.x, center.y + 1).
		Point p = new Point();
		p.x = (int) (center.x+ Math.sin(angel));
		p.y = (int) (center.y+Math.cos(angel));
		return p;
	}
	
	/**
	 * @param center
	 * @param angel
	 * @param outPoint 结果写入此点
	 */
	public static void getPointByAngleForonDraw(Point center, double angel, Point outPoint){
		// Same result as getPointByAngle, written into the caller's point so drawing code creates
		// no new object per call.
		outPoint.x = (int) (center.x+ Math.sin(angel));
		outPoint.y = (int) (center.y+Math.cos(angel));
	}
	
	/**
	 * Looks in three places: the static field, then the "uuid" preference, then a new random UUID
	 * that is committed and cached, so one id persists across runs.
	 */
	public static String getUUIDString(Context context) {
		String uuidString;
		
		if (uuid != null) {
			uuidString = uuid;
		} else {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			
			uuidString = prefs.getString( "uuid", null);
			
			if ( uuidString != null ){
				uuid = uuidString;
			} else {
			
				UUID uuidObj = UUID.randomUUID();
				
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
				
				// Set the property in the editor
				editor.putString( "uuid", uuidObj.toString() );
				
				// Write the preferences
				editor.commit();
				
				uuid = uuidObj.toString();
			}
			
			uuidString = uuid;
		}
		
		return uuidString;
	}
	
	/**
	 * Pairs follow HashMap iteration order, which is not defined, each followed by "&", and the
	 * last part is "sign=" plus the value PrefUtil.getUrlQuery computes from the same map and
	 * password.
	 */
	public static String getUrlQuery(HashMap<String, Object> maps, String password) {

		Set<String> set = maps.keySet();
		
		StringBuilder mapString  = new StringBuilder();
		
		for ( String key : set){
			mapString.append(key+"="+maps.get(key)+"&");
		}
		mapString.append("sign="+PrefUtil.getUrlQuery(maps, password));
		
		return mapString.toString();
	}
	
	public static boolean needUpgradeImmediately(Context context){
		int versionCode = getVersionCode(context);
		// True only when the stored code is higher than the installed one; with the default 0 the
		// result is false.
		int currentCode = PrefUtil.getInteger("pref_app_version_code",0);
		return versionCode < currentCode;
	}
	
	public static int getVersionCode(Context context){
		PackageInfo pInfo = null;
		int version = 0;
		try {
			// Looks up a fixed package name, not the caller's package; when it is missing the
			// version stays 0.
			pInfo = context.getPackageManager().getPackageInfo("com.selrovan.usersdk", 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if(pInfo != null){
			version = pInfo.versionCode;
		}
		return version;
	}
	
	/**
	 * 判断WIFI网络是否可用
	 * @param context
	 * @return
	 */
	public static boolean isWifiConnected(Context context) {
		// A null context, or a device without a Wi-Fi NetworkInfo, gives false.
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mWiFiNetworkInfo = mConnectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (mWiFiNetworkInfo != null) {
				return mWiFiNetworkInfo.isConnected();
			}
		}
		return false;
	}
	
	/**
	 * packageName only forms the cache key; on a miss the channel comes from the SELROVAN_CHANNEL
	 * meta-data of a fixed installed package and is cached.
	 */
	public static String getYyhChannel(Context context,String packageName){
		String channelName = PrefUtil.getString( 
				"yyh_channel_marker_" + packageName, 
				"");
		// When that package is not installed nothing is cached, so "" is returned and the lookup
		// repeats on the next call.
		if(StringUtil.isEmpty(channelName)){
			ApplicationInfo appInfo;
			try {
				appInfo = context.getApplicationContext()
						.getPackageManager()
						.getApplicationInfo("com.yingyonghui.market",
								PackageManager.GET_META_DATA);
				channelName = appInfo.metaData.getString("SELROVAN_CHANNEL");
				PrefUtil.putString("yyh_channel_marker_" + packageName, channelName);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return channelName;
	}
	
	/**
	 * 固定头部标识符，在水印的问题中定义和处理.
	 */
	public static final byte[] FIXED_WATERMARK_HEADER = new byte[]{0x0f, 0x0e};
	
	/**
	 * 如果本地Preference没有水印记录，从apk中读取.
	 * 
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static String readPrefMarkerPay(Context context, String packageName) {
		//查询preference;
		String marker = PrefUtil.getString(
				"water_make_marker_" + packageName,
				"");

		// A miss reads the marker from the installed APK; the result, null or not, is stored under
		// the same key and returned.
		if (StringUtil.isEmpty(marker)) {
			marker = readApkMarker(context, packageName);
			PrefUtil.putString("water_make_marker_" + packageName, marker);
		}
		
		return marker;
	}
	
	/**
	 * 从已安装的apk中读取水印
	 * @param context
	 * @param packageName
	 * @return
	 */
	private static String readApkMarker(Context context, String packageName) {
		
		Log.d("ycl_marker", context.getFilesDir().getAbsolutePath());
		
		String gameSourcePath = null;
		String marker = null;
		PackageInfo info;
		PackageManager manager = context.getPackageManager();
		try {
			// An unknown package leaves info null, so the method returns null.
			info = manager.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e1) {
			info = null;
			e1.printStackTrace();
		}
		if (info != null) {
			// sourceDir is the path of the installed APK file, which is opened as a jar.
			gameSourcePath = info.applicationInfo.sourceDir;
			Log.d("ycl_marker", gameSourcePath);
			marker = extractMarkerFromApk(gameSourcePath);
		}
		
		return marker;
	}
	
	/**
	 * 获取apk中最后一个文件的Extra，即水印.
	 * @param apkpath
	 * @return
	 */
	private static String extractMarkerFromApk(String apkpath) {
		
		JarFile apkJar = null;

		byte[] extra = null;

		File file = new File(apkpath);
		
		try {
			// A missing or unreadable file gives null without opening the jar.
			if (!file.exists() || !file.canRead()) {
				return null;
			}

			apkJar = new JarFile(file);

			// 读出文件个数
			int entrysum = apkJar.size();

			// 遍历到末尾文件，获取extra
			int i = 0;
			// Counts entries while walking them; the entry whose index equals size() is the last
			// one, and only its extra field bytes are kept.
			Enumeration<JarEntry> enumeration = apkJar.entries();
			while (enumeration.hasMoreElements()) {
				i++;
				JarEntry entry = enumeration.nextElement();
				// 打开文件流
				apkJar.getInputStream(entry);
				if (i == entrysum) {
					extra = entry.getExtra();
					
				}

			}
		} catch (IOException e) {
			// Any IOException while reading the archive gives null; the finally block still closes
			// the jar.
			return null;
		} finally {
			if (apkJar != null) {
				try {
					apkJar.close();
				} catch (IOException e) {

				}
			}
		}

		// At least one byte must follow the header: an extra of length 2 or less gives null.
		if (extra == null || extra.length <= FIXED_WATERMARK_HEADER.length)
			return null;
		
		//比较头部，如果不符合，return null;
		for(int i=0;i<FIXED_WATERMARK_HEADER.length;i++){
			// Every header byte must match, or there is no marker.
			if(extra[i]!=FIXED_WATERMARK_HEADER[i]){
				return null;
			}
		}
		
		//去掉头部
		byte[] markerBytes = new byte[extra.length-FIXED_WATERMARK_HEADER.length];
		// Copies the bytes after the header; e.g. a 6-byte extra yields a 4-byte marker from
		// extra[2] to extra[5].
		for(int i=0;i<markerBytes.length;i++){
			markerBytes[i]=extra[i+FIXED_WATERMARK_HEADER.length];
		}
		
		// Decoded with the platform default charset.
		String marker =new String(markerBytes);
		Log.d("ycl_marker", marker);
		
		return marker;
	}
	
	public static boolean canGetNotification(Context context, String gamePackageName){
		String key = "can_get_notfication_" + gamePackageName;
		// One-shot per package: the first call returns true and stores false, later calls return
		// false until resetCanGetNotification stores true again.
		boolean canGetNotfication    = PrefUtil.getBool(key, true);
		if (canGetNotfication) {
			//如果可以领这次，再写一次false
			PrefUtil.putBool(key, false);
		}
		return canGetNotfication;
	}
	
	/**
	 * 重置游戏礼包通知为true。
	 * @param gamePackageName
	 */
	public static void resetCanGetNotification(Context context, String gamePackageName){
		String key = "can_get_notfication_" + gamePackageName;
		PrefUtil.putBool(key, true);
	}
	
	/**
	 * 可以通知AccountServer与sp同步缓存数据。
	 * @param activity
	 * @param url
	 */
	public static void handleAccountChange(Activity activity, String url){
		try{
			Intent myintent=new Intent();
			// The service is matched by this action, and the url travels as the "param" extra.
			myintent.setAction("com.selrovan.sdk.account.server");
			myintent.putExtra("param", url);
			// Android 5+ refuses a service intent matched by action only, so it names the package
			// the SDK runs in. Any exception from startService is swallowed, so a failed
			// notification is silent.
			myintent.setPackage(activity.getPackageName());
			activity.startService(myintent);
		}catch(Exception e){			
		}
	}
}
