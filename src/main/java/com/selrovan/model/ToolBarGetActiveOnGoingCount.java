/*
 * Callback receiving the ongoing activity count and a message, or a bare failure.
 */
package com.selrovan.model;

public interface ToolBarGetActiveOnGoingCount {
	public void doWhenSuccess(int count, String resMsg);
	public void doWhenFailed();
}
