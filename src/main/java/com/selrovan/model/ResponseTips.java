package com.selrovan.model;

import org.json.JSONArray;

/**
 * A parsed tips reply (categories, tip list, detail or recommendations).
 */
public class ResponseTips {
	public String app_tips_id;
	public String name;
	public String packageName;
	public String tipId;
	public String srcSite;
	public String title;
	public String guideHtml;
	/**
	 * The lists stay as raw JSONArray; readers parse the items.
	 */
	public JSONArray categories;
	public JSONArray tipslist;
	public JSONArray tags;
	public JSONArray recommendList;
	/**
	 * These counters default to 0 when the reply leaves them unset.
	 */
	public int size;
	public int total;
	public int offset;
	public int totalPage;
	public int tag;
	public boolean hasData;
	public boolean hot;
	public long publishTime;
	public long updateAt;
	public long createAt;
}
