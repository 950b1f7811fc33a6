/*
 * Adds pre-execution and post-execution hooks, the latter given the BaseResponse, to
 * RequestCallback.
 */
package com.fentenix.pay.mobile.iapppaysecservice.task;

import com.fentenix.pay.mobile.protocol.response.BaseResponse;

public interface TaskCallback extends com.fentenix.pay.mobile.iapppaysecservice.callback.RequestCallback {
	public void onPreExecute();
	public void onPostExeute(BaseResponse response);
}
