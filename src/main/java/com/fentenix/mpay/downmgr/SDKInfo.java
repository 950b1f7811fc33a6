package com.fentenix.mpay.downmgr;

/** What is known of one SDK zip. */
public class SDKInfo {
	/**
	 * Fields start as empty strings rather than null until they are filled.
	 */
	public String version = "";
	public String md5 = "";
	public String path = "";
	public String filename = "";
	public String platformID = "";
	public int apptype;
}
