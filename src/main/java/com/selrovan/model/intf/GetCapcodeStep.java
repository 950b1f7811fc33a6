/*
 * Callback receiving a fetched capcode string on success.
 */
package com.selrovan.model.intf;

public interface GetCapcodeStep
{
	public void doSuccess(String capCode);
}
