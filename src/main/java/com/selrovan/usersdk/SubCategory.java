package com.selrovan.usersdk;

/**
 * A tips tag inside a category: id and name.
 */
public class SubCategory {
	public String subId;
	public String subName;
}
