package com.selrovan.usersdk;

/**
 * A tips tag inside a category: its id and name.
 */
public class SubCategory {

	public String subId;
	public String subName;
}
