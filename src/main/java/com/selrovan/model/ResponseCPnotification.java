/*
 * Notification subclass adding a title, a hasData flag, status and message.
 */
package com.selrovan.model;

public class ResponseCPnotification extends MyNotification{
	public boolean hasData;
	public String title;
	public int status;
	public String message;

}
