/*
 * Category with an id, a name and its SubCategory tags.
 */
package com.selrovan.model;

import com.selrovan.usersdk.SubCategory;

import java.util.List;

public class Category {

	public String id;
	public String name;
	public List<SubCategory> tags;
}
