package com.fentenix.openid;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Remembers the accounts that logged in on this device with their tokens, most recent first.
 */
public class AccountCacheHelper {
	private static final String PREFS = "openid_accounts";
	private static final String KEY = "accounts";
	private static AccountCacheHelper instance = new AccountCacheHelper();

	public static AccountCacheHelper getInstance() {
		return instance;
	}

	public synchronized ArrayList<AccountBean> getAcccountList(Context context) {
		ArrayList<AccountBean> list = new ArrayList<AccountBean>();
		try {
			// Nothing saved yet reads as "[]", an empty list.
			JSONArray array = new JSONArray(prefs(context).getString(KEY, "[]"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				// optString gives "" for a missing field, so read entries never hold null.
				list.add(new AccountBean(o.optString("username"), o.optString("uid"), o.optString("tokenid")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Puts the account first, replacing an older entry of the same name.
	 */
	public synchronized void saveAccount(Context context, String userName, String uid, String tokenId) {
		ArrayList<AccountBean> list = getAcccountList(context);
		// Walks backwards so a removal does not shift entries still to check.
		for (int i = list.size() - 1; i >= 0; i--) {
			if (list.get(i).getusername().equals(userName)) {
				list.remove(i);
			}
		}
		// Index 0 is the most recent account, the one autoLogin tries.
		list.add(0, new AccountBean(userName, uid, tokenId));
		store(context, list);
	}

	public synchronized void removeAccount(Context context, int index) {
		ArrayList<AccountBean> list = getAcccountList(context);
		// An index out of range changes nothing and writes nothing.
		if (index >= 0 && index < list.size()) {
			list.remove(index);
			store(context, list);
		}
	}

	public synchronized void removeAccount(Context context, String tokenId) {
		ArrayList<AccountBean> list = getAcccountList(context);
		for (int i = list.size() - 1; i >= 0; i--) {
			// Tokens read back are never null, so this comparison cannot throw.
			if (list.get(i).getTokenid().equals(tokenId)) {
				list.remove(i);
			}
		}
		// Written even when no entry matched.
		store(context, list);
	}

	private void store(Context context, ArrayList<AccountBean> list) {
		JSONArray array = new JSONArray();
		try {
			for (AccountBean bean : list) {
				array.put(new JSONObject().put("username", bean.getusername()).put("uid", bean.getUid())
						.put("tokenid", bean.getTokenid() == null ? "" : bean.getTokenid()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// commit() writes synchronously, so the list is on disk before the lock is released.
		prefs(context).edit().putString(KEY, array.toString()).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
