/*
 * Lottery activity data: the activity with its Prize list, plus nested Result for one draw outcome
 * and the winner's postal details.
 */
package com.selrovan.model;

import com.selrovan.util.StringUtil;

import java.util.ArrayList;

public class LottoryData {

	public String actId;
	public String cpId;
	public String name;
	public String startTime;
	public String endTime;
	public int price;

	public ArrayList<Prize> prizeList;

	/**
	 * Default background image URL; it stays unless a caller assigns another.
	 */
	public String bgmigUrl = "http://img.appstore.example/images/download.png";

	public String description; // 活动详情

	public static class Prize {
        public int index;
        public String id;
        public String title;
        public String description;
		public String awardImg = "http://img.appstore.example/images/download.png";
	}

	/**
	 * Valid only when StringUtil.isEmpty rejects neither actId nor cpId; no other field is
	 * checked.
	 */
	public boolean isValid() {
		return !(StringUtil.isEmpty(actId) || StringUtil.isEmpty(cpId));
	}

	public static class Result {
		/**
		 * -1 marks an index never set, and isValid rejects it.
		 */
		public int index = -1;
		public String time;
		public String id;
		public boolean isWinning;
		public String recordId;

		public String awardImgUrl = "http://img.appstore.example/images/download.png";

		public String description;
		public String awardTitle;
        public boolean needUserInfo;

        public String address;
        public String phone;
        public String realname;
        public String post_code;
        public boolean isAddress;

		/**
		 * Needs recordId, id and a set index: index 0 with recordId "r1" and id "p1" passes, while
		 * the default index -1 fails.
		 */
		public boolean isValid() {
			return !(StringUtil.isEmpty(recordId) || index == -1 || StringUtil.isEmpty(id));
		}
	}

}
