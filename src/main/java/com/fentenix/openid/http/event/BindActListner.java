package com.fentenix.openid.http.event;

import com.fentenix.openid.http.protocol.resp.BindBaseResp;

public interface BindActListner {

	public void onPreExecute();

	public void onPostExeute(BindBaseResp response);

	public void dismissPD();

}
