package com.fentenix.pay.mobile.iapppaysecservice.task;

import com.fentenix.pay.mobile.protocol.response.BaseResponse;

public interface TaskCallback {
	public void onPreExecute();
	public void onPostExeute(BaseResponse response);
}
