/*
 * Notification payload: a numeric id nid plus its content text.
 */
package com.selrovan.model;

public class MyNotification {

	public long nid;
	public String content;

}
