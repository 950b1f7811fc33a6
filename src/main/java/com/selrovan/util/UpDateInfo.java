package com.selrovan.util;

/**
 * The self-update reply: version code, download URL, title and content.
 */
public class UpDateInfo {
	/**
	 * Plain holder; fields stay 0 or null until the reply fills them.
	 */
	public int versionCode;
	public String downUrl;
	public String updateContent;
	public String updateTitle;
}
