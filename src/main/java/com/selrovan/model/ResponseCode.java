package com.selrovan.model;

/**
 * A parsed gift-code claim reply.
 */
public class ResponseCode {
	public int status;
	public String message;
	public int resultId;
	public String code;
	public String getMsg;
	public String grantchannel;
	/**
	 * The ids and grantTime are long; parse them as long.
	 */
	public long activityId;
	public long codeId;
	public long grantUserId;
	public long grantTime;
}
