/*
 * Paged app list reply: status, message, totals, start offsets and AppAsset entries.
 */
package com.selrovan.model;

import java.util.ArrayList;

public class ResponseApp {
	public int status;
	public String message;
	public int totalSize;
	public int size;
	public int start;
	public int nextStart;
	public ArrayList<AppAsset> apps;
	
	
}
