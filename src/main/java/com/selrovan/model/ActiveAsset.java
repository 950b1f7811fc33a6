package com.selrovan.model;

public class ActiveAsset {
	public long codeId;//": 卡号ID,
	public long id;// 活动ID,
	public String title;// 活动名称,
	public int actType;// 活动类型,
	public String packageName;//":android包名,
	public String content;//":卡券内容,
	public int leftCount;//":0 剩余量数量
	public int status;//":1 0表示礼包已发完，1表示正常发放中
	public long endTime;//": 活动截止时间,
	public long startTime;//": 活动开始时间,
	public String icon;//": 礼包图标,
	public long grantTime;//": 发送卡券的时间,
	public long grantUserId;//": 发送卡券的玩家ID,
	public String grantchannel;//": 发送卡券的渠道,
	public String code;//":卡号,
	public long lastModifiedTime; //": 预留字段，最后更新时间,
	public long createTime; //": 预留字段，创建时间,
	
	/**
	 * Returns only grantUserId, so a logged list of these, as in ResponseActive.toString, shows
	 * just the granting user IDs.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.grantUserId);
	}
}
