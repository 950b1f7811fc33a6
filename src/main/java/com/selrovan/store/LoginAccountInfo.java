/*
 * Keeps the login names saved for one app id and converts them to and from JSON shaped as an appId
 * plus an accounts array of loginName objects. Each addAccountInfo appends an entry and then
 * passes the whole object to AccountManager.addLoginAccountInfo.
 */
package com.selrovan.store;

import com.selrovan.usersdk.AccountManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginAccountInfo {

	public String mAppId;
	public static final String PREF_ACCOUNTS_ = "pref_accounts_";
	public ArrayList<AccountInfo> mAccInfos;

	
	
	/**
	 * Rejects null, blank or the text "null", all checked after trimming, so " null " also fails;
	 * the untrimmed value is what gets stored.
	 */
	public LoginAccountInfo(String appId){
		if (appId == null 
			|| "null".equals((appId.trim()))
			|| "".equals(appId.trim())){
			throw new RuntimeException("null appinfo");
		}
		mAppId = appId;
		mAccInfos = new ArrayList<AccountInfo> ();
	}
	
	public void addAccountInfo(AccountInfo ai){
		mAccInfos.add(ai);
		AccountManager.addLoginAccountInfo(this);
	}
	
	
	
	public JSONObject convert2JsonStr(){
		JSONObject rst = null;
		
		try {
			rst = new JSONObject();
			rst.put("appId", mAppId);
			JSONArray accounts =new JSONArray();
			
			// Only loginName is written for each entry.
			for( AccountInfo ai : mAccInfos){
				JSONObject obj = new JSONObject();
				obj.put("loginName", ai.loginName);
				accounts.put(obj);
			}
			rst.put("accounts", accounts);
			
		} catch (JSONException e) {
			e.printStackTrace();
			rst = null;
		}
		
		return rst;
	}
	
	/**
	 * The JSON's appId must equal mAppId; otherwise a RuntimeException is thrown, and the
	 * JSONException catch does not cover it. Parsed entries are appended, not replaced, so parsing
	 * the same text twice duplicates them. A missing loginName or password becomes "".
	 */
	public void converFromStr(String str){
		try {
			JSONObject root = new JSONObject(str);
			if (!mAppId.equals(root.optString("appId")))
				throw new RuntimeException("convert wrong");
			
			// A missing accounts array throws JSONException, which is caught and printed, leaving
			// the list unchanged.
			JSONArray accounts = root.getJSONArray("accounts");
			for(int i=0;accounts!=null && i<accounts.length();i++){
				JSONObject acc = accounts.optJSONObject(i);
				AccountInfo ai = new AccountInfo();
				ai.loginName = acc.optString("loginName");
				ai.password = acc.optString("password");

				mAccInfos.add(ai);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public class AccountInfo
	{
		public String loginName;
		public String password;
	}
}
