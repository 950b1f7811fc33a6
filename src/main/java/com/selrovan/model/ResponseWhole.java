package com.selrovan.model;

/**
 * A parsed account reply: status, message and the account fields of data.
 */
public class ResponseWhole {
	public int status;
	public String message;
	/**
	 * Field names follow the server's keys, unlike Account's camelCase fields.
	 */
	public int user_id;
	public int role_type;
	public boolean actived;
	public boolean valid;
	public String nick_name;
	public String user_name;
	public String phone;
	public String avatar_url;
	public String email;
	public String qq;
	public String ticket;
	public String state;
	public String password;
	public String account_type;
	public String create_time;
}
