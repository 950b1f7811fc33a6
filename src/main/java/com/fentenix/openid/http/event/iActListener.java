/*
 * Callbacks for an account request: before it runs, with its response, and to close the progress
 * dialog.
 */
package com.fentenix.openid.http.event;

import com.fentenix.openid.http.protocol.resp.OpenIdBaseResponse;

public interface iActListener {

	public void onPreExecute();
	
	public void onPostExeute(OpenIdBaseResponse response);
	
	public void dismissPD();
	
}
