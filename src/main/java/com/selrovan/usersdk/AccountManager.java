package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selrovan.store.CALLEntity;
import com.selrovan.store.LoginAccountInfo;
import com.selrovan.util.PrefUtil;
import com.selrovan.util.StringUtil;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Keeps each app's CALLEntity (account state) in the preferences under CALLEntity.PREF_CALL_ and
 * appid+pkgName (or "default"), the current activity and user, and opens the pay and web pages.
 */
public class AccountManager {
	private static Activity currentActivity;
	private static Account currentUser;
	private static boolean debugModel = false;

	public static void initManager(Activity activity, CALLEntity entity) {
		currentActivity = activity;
	}

	public static Activity getCurrentActivity() {
		return currentActivity;
	}

	/** The stored entity for key (appid+pkgName or "default") with its fields decoded, or null. */
	public static CALLEntity getCALLEntity(String key) {
		// The key is PREF_CALL_ followed by the caller's key, with no separator.
		String json = PrefUtil.getString(CALLEntity.PREF_CALL_ + key, "");
		// A missing or empty entry gives null, not an empty entity.
		if (StringUtil.isEmpty(json))
			return null;
		CALLEntity entity = CALLEntity.convert2Entity(json);
		// decode runs only when the JSON parsed into an entity.
		if (entity != null)
			entity.decode();
		return entity;
	}

	public static void addCALLEntity(CALLEntity entity) {
		JSONObject obj = entity.convert2JSONObjectForStore();
		if (obj != null)
			PrefUtil.putString(CALLEntity.PREF_CALL_ + entity.appid + entity.pkgName, obj.toString());
	}

	public static void addLoginAccountInfo(LoginAccountInfo info) {
		JSONObject obj = info.convert2JsonStr();
		if (obj != null)
			PrefUtil.putString(LoginAccountInfo.PREF_ACCOUNTS_ + info.mAppId, obj.toString());
	}

	/** True until the CP info of this app has been sent once (Net.sendCpinfo clears it). */
	public static boolean canSendCpinfo(CALLEntity entity) {
		// Defaults to true, so an app never sent reads as sendable.
		return PrefUtil.getBool("send_cpinfo_" + entity.appid + entity.pkgName, true);
	}

	public static void insertCurrentAccount(Account account) {
		currentUser = account;
	}

	public static void setCurrentUser(Account account) {
		currentUser = account;
	}

	public static Account getCurrentUser() {
		return currentUser;
	}

	public static boolean isDebugModel() {
		return debugModel;
	}

	public static void setDebugModel(boolean debug) {
		debugModel = debug;
	}

	/** Opens PayActivity to recharge the entity's last account. */
	public static void openPayActivity(Activity activity, CALLEntity entity) {
		Intent intent = new Intent().setClassName(activity, "com.selrovan.usersdk.PayActivity");
		intent.putExtra("cpinfo", entity.convert2PureJSONObject().toString());
		intent.putExtra("isCharge", true);
		// A fixed ware id of 1 and price of 100 open the recharge screen.
		intent.putExtra("waresid", 1);
		intent.putExtra("price", 100);
		activity.startActivity(intent);
	}

	/** The recharge entry of the toolbar menu. */
	public static void openWebView(Activity activity, CALLEntity entity) {
		// Despite the name, this opens the pay page, not a web view.
		openPayActivity(activity, entity);
	}

	/** Opens url in YYHWebviewActivity, which reads it URL-encoded under the extra key "". */
	public static void openWebView(Context context, String url) {
		Intent intent = new Intent(context, YYHWebviewActivity.class);
		try {
			intent.putExtra("", URLEncoder.encode(url, "utf-8"));
		} catch (Exception e) {
			intent.putExtra("", url);
		}
		// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
		// Android throws.
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
