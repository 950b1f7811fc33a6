/*
 * Notification subclass adding a subtitle, a link, a hasData flag, status and message.
 */
package com.selrovan.model;

public class ResponsePrivateLetter extends MyNotification {
	
	public boolean hasData;
	public String subtitle;
	public String sublink;
	public int status;
	public String message;
}
