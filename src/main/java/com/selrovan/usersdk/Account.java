package com.selrovan.usersdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user account as the account server describes it (user_name, user_id, ticket, ...).
 */
public class Account {
	public static final String YYH_ACCOUNT = "YYH_ACCOUNT";
	public static final String WEIBO_SINA_ACCOUNT = "WEIBO_SINA_ACCOUNT";
	public static final String QQ_OPEN_ACCOUNT = "QQ_OPEN_ACCOUNT";
	public static final String SNS_RENREN_ACCOUNT = "SNS_RENREN_ACCOUNT";

	public String userName;
	public String strUserId;
	public int userId;
	public String accountType;
	public String password;
	public String avatarUrl;
	public String ticket;
	public String email;
	public String phone;
	public String nickName;
	public String state;
	public String qq;
	public String lastLoginTime;
	public long lastTime;
	public long lastLoginTimeOrigin;
	public boolean actived;

	/** The account in the server's JSON keys, the same shape the login returns to the game. */
	public JSONObject convert2Jobj() {
		// strUserId, password and the login times are not written here. user_id is the int userId.
		JSONObject obj = new JSONObject();
		try {
			// A null field is left out of the object, not written as null.
			obj.put("user_name", userName);
			obj.put("user_id", userId);
			obj.put("account_type", accountType);
			obj.put("avatar_url", avatarUrl);
			obj.put("ticket", ticket);
			obj.put("email", email);
			obj.put("phone", phone);
			obj.put("nick_name", nickName);
			obj.put("state", state);
			obj.put("qq", qq);
			obj.put("actived", actived);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}
}
