/*
 * Application subclass that sets up SDK state when the process starts and holds static helpers for
 * the stored ticket and for charging. onCreate records the singleton and initialises resources and
 * prefs. It then calls AccountManager.initManager for each resumed activity. If a ticket is found
 * in the stored file, it saves a default CALLEntity built from it under "pref_call_default". The
 * ticket file holds PrefUtil-encrypted UTF-8 JSON with "ticket" and "accounts" keys, and
 * storeTicket2SD rewrites the ticket while keeping the accounts.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.selrovan.store.CALLEntity;
import com.selrovan.util.PrefUtil;
import com.selrovan.util.Res;
import com.selrovan.util.StringUtil;
import com.selrovan.util.Utility;
import com.fentenix.mpay.main.SDKApi;
import com.fentenix.mpay.tools.PayRequest;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EmptyPayResultCallback;

public class SDKApplication extends Application {
	public static final int PAY_RESULT_SUCCESS = 2001;
	public static final int PAY_RESULT_FAIL = 2002;
	public static final int PAY_RESULT_CANCEL = 2003;
	public static final int PAY_RESULT_SUCCESS_UNSIGN = 2004;
	public static CALLEntity mStcCallEntity;

	/**
	 * Assigned in onCreate; getInstance returns null before that.
	 */
	private static SDKApplication instance = null;
	/**
	 * Keyed by appid concatenated directly with pkgName, for example appid "10" and pkgName "a.b"
	 * give "10a.b".
	 */
	private HashMap<String, Account> accountMap;
	private static String ticketFileName = "illidan.sr";

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		accountMap = new HashMap<String, Account>();
		Res.setPkgName(getPackageName());
		PrefUtil.init(instance);
		// Notices and letters show on the activity in front (the game's once the login has finished).
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			public void onActivityResumed(Activity activity) {
				AccountManager.initManager(activity, null);
			}
			public void onActivityCreated(Activity activity, Bundle state) {}
			public void onActivityStarted(Activity activity) {}
			public void onActivityPaused(Activity activity) {}
			public void onActivityStopped(Activity activity) {}
			public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
			public void onActivityDestroyed(Activity activity) {}
		});
        // getTicket returns null when the file is missing or unreadable, and isEmpty skips both
        // cases.
        String curticket = getTicket();
        if(!StringUtil.isEmpty(curticket)){
            CALLEntity callEntity = CALLEntity.getDefaultCallEntity(curticket);
            JSONObject calljo = callEntity.convert2JSONObjectForStore();
            if(calljo != null){
                PrefUtil.putString("pref_call_default", calljo.toString());
            }
        }
	}

	public static SDKApplication getInstance() {
		return instance;
	}

	/**
	 * Returns null when no account was stored under this entity's appid and pkgName key.
	 */
	public Account getAccountByAppid(CALLEntity entity) {
		return accountMap.get(entity.appid + entity.pkgName);
	}

	public void putAppidAndAccount(CALLEntity entity, Account account) {
		accountMap.put(entity.appid + entity.pkgName, account);
	}

	/**
	 * Builds a one-item order with fixed ware id, quantity, price and private-info values. It
	 * takes the notify URL, the pay id and yyhdou as the order number from the entity, signs the
	 * parameters with entity.paykey and hands the signed string to SDKApi.
	 */
	public static void startCharge(Activity activity, CALLEntity entity) {
        PayRequest mPayRequest = new PayRequest();
        mPayRequest.addParam("notifyurl", entity.notifyUri);
        mPayRequest.addParam("appid", entity.payid);
        mPayRequest.addParam("waresid", 1);
        mPayRequest.addParam("quantity", 1);
        mPayRequest.addParam("exorderno", entity.yyhdou);
        mPayRequest.addParam("price", 100);
        mPayRequest.addParam("cpprivateinfo", "123456");
		String payRes = mPayRequest.genSignedUrlParamString(entity.paykey);
		SDKApi.startCharge(activity, payRes, new EmptyPayResultCallback());
	}

	/**
	 * Reads, decrypts and parses the file, then returns its "ticket" string. Any exception is
	 * printed and null is returned.
	 */
	public static String getTicket() {
		String ticket = null;
		try {
            byte[] buffer = Utility.readFileFromSD(ticketFileName);
            if (buffer != null && buffer.length > 0) {
                byte[] result = PrefUtil.decrypt(buffer);
                String str_user = new String(result, "utf-8");
                JSONObject object = new JSONObject(str_user);
                ticket = object.optString("ticket");
            }
		} catch (IOException e) {
			e.printStackTrace();
		} catch(Exception e){
            e.printStackTrace();
        }

		return ticket;
	}

	/**
	 * Writes a fresh object holding the new ticket. The "accounts" object is carried over from the
	 * existing file, or left empty when the file is missing, unreadable or has no accounts.
	 */
	public static void storeTicket2SD(String mTicket) {
		JSONObject object = new JSONObject();
        try {
            object.put("ticket", mTicket);
        } catch (JSONException e) {
            e.printStackTrace();
        }

		JSONObject accounts = new JSONObject();
		try {
            byte[] buffer = Utility.readFileFromSD(ticketFileName);
            if (buffer != null && buffer.length > 0) {
                byte[] result = PrefUtil.decrypt(buffer);
                String str_user = new String(result, "utf-8");
                JSONObject ticketObject = new JSONObject(str_user);
                JSONObject tempJSONObject = ticketObject.optJSONObject("accounts");
                // Only a non-empty accounts object replaces the empty default.
                if(tempJSONObject != null && tempJSONObject.length() > 0){
                    accounts = tempJSONObject;
                }
            }
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
            e.printStackTrace();
        } catch(Exception e){
            e.printStackTrace();
        }

		try {
			object.put("accounts", accounts);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
            // The whole JSON is encrypted and written back to the same file name; failures are
            // printed and not rethrown.
            byte[] content = PrefUtil.encrypt(object.toString().getBytes("utf-8"));
			Utility.saveFile2SD(ticketFileName, content);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch(Exception e){
            e.printStackTrace();
        }
	}
}
