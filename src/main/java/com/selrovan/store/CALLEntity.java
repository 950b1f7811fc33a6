/*
 * Holds an app's setup and account state and moves it between JSON and URIs. convert2Entity parses
 * JSON into the fields, while convert2JSONObject, convert2JSONObjectForStore and
 * convert2PureJSONObject each write a different subset back. encode and decode pass the six
 * identity and account strings through PrefUtil in place; convert2Entity does not decode, so
 * stored data read back needs decode() afterwards. The static get*Uri and get*Param pairs wrap
 * appid, pkgname and a type number into JSON, and the Uri forms percent-encode it behind baseUri
 * as a param query.
 */
package com.selrovan.store;

import android.net.Uri;

import com.selrovan.usersdk.Account;
import com.selrovan.util.PrefUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CALLEntity {
	/**
	 * Prefix for every URI built below; each URI adds a path such as changeuser and a
	 * percent-encoded param query.
	 */
	static String baseUri = "yyhsdk://app_2_jar_uri_authory/";
	/**
	 * Key names shared by every to-JSON and from-JSON method here; renaming one stops data written
	 * under the old name from being read.
	 */
	public static final String PREF_CALL_ = "pref_call_";
	public static final String IS_SHOW_TOOLBAR = "is_show_toolbar";
	public static final String APPKEY = "appkey";
	public static final String PAYKEY = "paykey";
	public static final String PAYID = "payid";
	public static final String APPID = "appid";
	public static final String YYHDOU = "yyyhdou";
	public static final String IS_LAND = "is_land";
	public static final String PACKAGE_NAME = "package_name";
	public static final String ACC_ID = "account_id";
	public static final String ACC_TICKET = "account_ticket";
	public static final String LAST_ACC_ID = "last_account_id";
	public static final String LAST_ACC_TICKET = "last_account_ticket";
	public static final String IS_LOGOUT = "is_logout";
	public static final String NOTIFY_URL = "notify_url";
	public static final String JAR_VERSION = "jar_version";
    public static final String IS_FULLSCREEN = "is_fullscreen";
    public static final String IS_CHANGE_USER_CLOSE_ACTIVITY = "is_chang_user_close_activity";
    public static final String TOOLBAR_PLACE = "toolbar_place";
    public static final String PAY_IS_MINI = "pay_is_mini";

	public String appid;
	public String payid;
	public String appkey;
	public String paykey;
	public boolean isLand;
	public String yyhdou;
	public String pkgName;
	public boolean isShowToolbar;
	public String notifyUri;
	public long jarVersion;
	
	// account info
	public String accId;
	public String lastAccId;
	public String accTicket;
	public String lastAccTicket;
	public boolean isLogout;
    public boolean isFullScreen;
    public boolean isChangeUserCloseActivity;
    public int toolbarPlace;
    public boolean isMini;
	
	/**
	 * Writes only appid, the package name, both account id/ticket pairs and isLogout, leaving out
	 * keys and display settings. With org.json a null string field is dropped rather than written,
	 * so convert2Entity later reads it back as "".
	 */
	public JSONObject convert2JSONObject(){
		JSONObject obj;
		try {
			obj = new JSONObject();
			obj.put(APPID, appid);
			obj.put(PACKAGE_NAME, pkgName);
			obj.put(ACC_ID, accId);
			obj.put(ACC_TICKET, accTicket);
			obj.put(LAST_ACC_ID, lastAccId);
			obj.put(LAST_ACC_TICKET, lastAccTicket);
			obj.put(IS_LOGOUT, isLogout);
		} catch (JSONException e) {
			// Any JSONException discards the partly built object; callers get null, never partial
			// output.
			obj = null;
		}
		return obj;
	}
	
	/**
	 * Same seven keys as convert2JSONObject, but each string first goes through PrefUtil.encode;
	 * the boolean isLogout is stored as is.
	 */
	public JSONObject convert2JSONObjectForStore(){
		JSONObject obj;
		try {
			obj = new JSONObject();
			obj.put(APPID, PrefUtil.encode(appid));
			obj.put(PACKAGE_NAME, PrefUtil.encode(pkgName));
			obj.put(ACC_ID, PrefUtil.encode(accId));
			obj.put(ACC_TICKET, PrefUtil.encode(accTicket));
			obj.put(LAST_ACC_ID, PrefUtil.encode(lastAccId));
			obj.put(LAST_ACC_TICKET, PrefUtil.encode(lastAccTicket));
			obj.put(IS_LOGOUT, isLogout);
		} catch (JSONException e) {
			obj = null;
		}
		return obj;
	}

	/**
	 * Rewrites the six strings in place with PrefUtil.encode; appkey, payid, paykey, yyhdou and
	 * notifyUri stay untouched.
	 */
	public void encode()
	{
		this.appid = PrefUtil.encode(this.appid);
		this.pkgName = PrefUtil.encode(this.pkgName);
		this.accId = PrefUtil.encode(this.accId);
		this.accTicket = PrefUtil.encode(this.accTicket);
		this.lastAccId = PrefUtil.encode(this.lastAccId);
		this.lastAccTicket = PrefUtil.encode(this.lastAccTicket);
	}
	
	/**
	 * Undoes encode over the same six fields; call it after convert2Entity reads JSON from
	 * convert2JSONObjectForStore, since convert2Entity keeps the encoded strings.
	 */
	public void decode()
	{
		this.appid = PrefUtil.decode(this.appid);
		this.pkgName = PrefUtil.decode(this.pkgName);
		this.accId = PrefUtil.decode(this.accId);
		this.accTicket = PrefUtil.decode(this.accTicket);
		this.lastAccId = PrefUtil.decode(this.lastAccId);
		this.lastAccTicket = PrefUtil.decode(this.lastAccTicket);
	}

	/**
	 * opt* turns a missing key into an empty string, false or 0; only missing (null) or
	 * unparseable JSON yields null. Account strings are read as they are, not decoded.
	 */
	public static CALLEntity convert2Entity(String json){
		// Fills all nineteen fields; an absent key gives "", false or 0, so JSON from
		// convert2PureJSONObject leaves isFullScreen, isChangeUserCloseActivity and isMini false
		// and toolbarPlace 0.
		CALLEntity propt;
		try {
			JSONObject obj = new JSONObject(json);
			propt = new CALLEntity();
			propt.appid = obj.optString(APPID);
			propt.appkey = obj.optString(APPKEY);
			propt.payid = obj.optString(PAYID);
			propt.paykey = obj.optString(PAYKEY);
			propt.isLand = obj.optBoolean(IS_LAND);
			propt.yyhdou = obj.optString(YYHDOU);
			propt.notifyUri = obj.optString(NOTIFY_URL);
			propt.pkgName = obj.optString(PACKAGE_NAME);
			propt.isShowToolbar = obj.optBoolean(IS_SHOW_TOOLBAR);
			propt.jarVersion = obj.optLong(JAR_VERSION);
			propt.isLogout = obj.optBoolean(IS_LOGOUT);
            propt.isFullScreen = obj.optBoolean(IS_FULLSCREEN);
            propt.isChangeUserCloseActivity = obj.optBoolean(IS_CHANGE_USER_CLOSE_ACTIVITY);
            propt.toolbarPlace = obj.optInt(TOOLBAR_PLACE);
            propt.isMini = obj.optBoolean(PAY_IS_MINI);
			propt.accId = obj.optString(ACC_ID);
			propt.accTicket = obj.optString(ACC_TICKET);
			propt.lastAccId = obj.optString(LAST_ACC_ID);
			propt.lastAccTicket = obj.optString(LAST_ACC_TICKET);
		} catch (JSONException | NullPointerException e) {
			propt = null;
		}
		return propt;
	}

	/**
	 * Writes fifteen keys, every field except isFullScreen, isChangeUserCloseActivity,
	 * toolbarPlace and isMini; strings are written unencoded.
	 */
	public JSONObject convert2PureJSONObject(){
		JSONObject obj;
		try {
			obj = new JSONObject();
			obj.put(APPID, appid);
			obj.put(APPKEY, appkey);
			obj.put(PAYID, payid);
			obj.put(PAYKEY, paykey);
			obj.put(IS_LAND, isLand);
			obj.put(YYHDOU, yyhdou);
			obj.put(NOTIFY_URL, notifyUri);
			obj.put(PACKAGE_NAME, pkgName);
			obj.put(IS_SHOW_TOOLBAR, isShowToolbar);
			obj.put(JAR_VERSION, jarVersion);
			obj.put(ACC_ID, accId);
			obj.put(ACC_TICKET, accTicket);
			obj.put(LAST_ACC_ID, lastAccId);
			obj.put(LAST_ACC_TICKET, lastAccTicket);
			obj.put(IS_LOGOUT, isLogout);
		} catch (JSONException e) {
			obj = null;
		}
		return obj;
	}
	
	
	/**
	 * Sets only the account fields: both ids to the fixed "123" and both tickets to ticket; every
	 * other field keeps its Java default of null, false or 0.
	 */
	public static CALLEntity getDefaultCallEntity(String ticket){
		CALLEntity ent = new CALLEntity();
		ent.accId = "123";
		ent.accTicket = ticket;
		ent.lastAccId = "123";
		ent.lastAccTicket = ticket;
		ent.isLogout = false;
		return ent;
	}

	
	/**
	 * Copies the five account fields from another, leaving app and display settings alone; a null
	 * another throws NullPointerException.
	 */
	public void copyAccountInfo(CALLEntity another){
		lastAccId = another.lastAccId;
		lastAccTicket = another.lastAccTicket;
		accId = another.accId;
		accTicket = another.accTicket;
		isLogout = another.isLogout;
	}

	//////////// deal with the URI

	public static Uri getChangeUserUri(CALLEntity propt, Account ac, JSONObject crt_propt) {
		// ac and propt are read inside the try, so if either is null the exception is caught and
		// the method returns null. A null crt_propt is dropped, leaving no "crt" key.
		JSONObject root = new JSONObject();
		try{
			root.put("pre_user_id", ac.userId);
			root.put("pre_ticket", ac.ticket);
			root.put("crt", crt_propt);
			root.put("appid", propt.appid);
			root.put("pkgname", propt.pkgName);
			root.put("type", 1);
		} catch (Exception e){
			return null;
		}
		String param = root.toString();
		// Uri.encode percent-encodes the JSON so its quotes, braces and commas survive as one
		// query value.
		Uri myUri = Uri.parse(baseUri + "changeuser?param=" + Uri.encode(param));
		return myUri;
	}


	/**
	 * Builds the same type-1 JSON as getChangeUserUri but returns it unwrapped; keep the two in
	 * step.
	 */
	public static String getChangeUserParam(CALLEntity propt, Account ac, JSONObject crt_propt) {
		JSONObject root = new JSONObject();
		try{
			root.put("pre_user_id", ac.userId);
			root.put("pre_ticket", ac.ticket);
			root.put("crt", crt_propt);
			root.put("appid", propt.appid);
			root.put("pkgname", propt.pkgName);
			root.put("type", 1);
		} catch (Exception e){
			return null;
		}
		return root.toString();
	}


	/**
	 * The account goes in as a string under "data", so a reader must parse that value a second
	 * time. A null account, or a null from convert2Jobj, ends in the catch and a null return.
	 */
	public static Uri getBindUserInfoUri(CALLEntity propt, Account account) {
		JSONObject para = new JSONObject();
		try{
			para.put("data", account.convert2Jobj().toString());
			para.put("appid", propt.appid);
			para.put("pkgname", propt.pkgName);
			para.put("type", 3);
		} catch (Exception e){
			return null;
		}
		String param = para.toString();
		Uri myUri = Uri.parse(baseUri + "bindAccount?param=" + Uri.encode(param));
		return myUri;
	}


	/**
	 * Same type-3 JSON as getBindUserInfoUri, returned without URI wrapping.
	 */
	public static String getBindUserInfoParam(CALLEntity propt, Account account) {
		JSONObject para = new JSONObject();
		try{
			para.put("data", account.convert2Jobj().toString());
			para.put("appid", propt.appid);
			para.put("pkgname", propt.pkgName);
			para.put("type", 3);
		} catch (Exception e){
			return null;
		}
		return para.toString();
	}


	/**
	 * Carries only appid, pkgname and type 2, with no account data.
	 */
	public static Uri getLogoutUri(CALLEntity propt){
		JSONObject para = new JSONObject();
		try{
			para.put("appid", propt.appid);
			para.put("pkgname", propt.pkgName);
			para.put("type", 2);
		} catch (Exception e){
			return null;
		}
		Uri myUri = Uri.parse(baseUri + "logout?param=" + 
					Uri.encode(para.toString()));
		return myUri;
	}


	/**
	 * Unwrapped form of the getLogoutUri JSON.
	 */
	public static String getLogoutParam(CALLEntity propt){
		JSONObject para = new JSONObject();
		try{
			para.put("appid", propt.appid);
			para.put("pkgname", propt.pkgName);
			para.put("type", 2);
		} catch (Exception e){
			return null;
		}
		return para.toString();
	}
}
