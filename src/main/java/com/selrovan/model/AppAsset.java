/*
 * Plain holder for one app listing's id, package, texts, icon and download details.
 */
package com.selrovan.model;

public class AppAsset {
	public long id;
	public String packageName;
	public String name;
	public String shorDesc;
	public String description;
	public String iconUrl;
	public String apkUrl;
	public long size;
	public String pubkeyHash;
}
