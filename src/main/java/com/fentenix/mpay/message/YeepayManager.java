/*
 * Sends the query request over HTTP and returns the parsed response only when its signature checks
 * out. The MD5 of the request body is encoded with the request's seq+1 and sent under the
 * Body-Sign property. The response is parsed and its own signature checked; any failure, including
 * a request that is not an SDKQueryMsgRequest, returns null.
 */
package com.fentenix.mpay.message;

import android.content.Context;

import com.fentenix.mpay.secmgr.DesProxy;
import com.fentenix.mpay.secmgr.EncTool;
import com.fentenix.mpay.tools.LoggerUtil;

import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicInteger;

public class YeepayManager {
	private static AtomicInteger mMsgId = new AtomicInteger(1);
	private static YeepayManager mMarketManager = new YeepayManager();
	
	public static synchronized int getIncrementMsgID() {
		// Message ids cycle through 1 to 10000. After 10000 is handed out the counter reads 10001,
		// so the next call resets it and returns 1. synchronized keeps the check and the reset
		// together.
		if(mMsgId.get() > 10000 || mMsgId.get() <= 0){
			mMsgId.set(1);
		}
		return mMsgId.getAndIncrement();
	}

	public static synchronized YeepayManager getInstance() {
		return mMarketManager;
	}
	
	private SDKQueryMsgResponse sendABSHttp(Context context, String path,BaseRequest base) {
		SDKQueryMsgResponse base_response = null;
		
		try {
			HttpConnectWrapper wrapper = new HttpConnectWrapper();
			String reqBody = base.toJson();
			LoggerUtil.e("req="+reqBody,null);
			Hashtable<String, String> hashtabup = new Hashtable<String, String>();
			hashtabup.put(PROPERTYKEY, DesProxy.encLocParam(EncTool.md5String(reqBody),((SDKQueryMsgRequest)base).seq+1));
			HttpPkg httpPkg = wrapper.httpPost(path,reqBody,hashtabup,base.CommandID);
			if(null != httpPkg){
				String respBody = httpPkg.getBody();
				LoggerUtil.e("resp="+respBody,null);
				base_response = new SDKQueryMsgResponse();
				base_response.parseJson(respBody);
				// The response is parsed before this check, but a failed signature still discards
				// it.
				if(!httpPkg.checkBodySign()) {
					base_response = null;
				}
			}else{
				base_response = null;
				LoggerUtil.e("no response!!",null);
			}
		} catch (Exception e) {
			base_response = null;
			LoggerUtil.e(e.toString(),e.toString());
		}
		
		return base_response;
	}

	public static final String PROPERTYKEY = "Body-Sign";
	
	public SDKQueryMsgResponse sdkQuery(Context context, SDKQueryMsgRequest req) {
		req.setMessageId(getIncrementMsgID());
		return sendABSHttp(context,"dyproxy", req);
	}

}
