/*
 * Tip entry with text, source site, timestamps, a hot flag and its app id.
 */
package com.selrovan.model;

public class Tip{

	public String id;
	public String title;
	public String content;
	public String srcSite;
	public long publishTime;
	public long updatedAt;
	public long createdAt;

	public boolean hot;
	
	public String tipAppId;
}
