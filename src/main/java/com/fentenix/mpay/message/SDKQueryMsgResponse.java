/*
 * Response to the query request: after the base envelope is parsed, it reads version, URL and size
 * details and a seq number from the body.
 */
package com.fentenix.mpay.message;

public class SDKQueryMsgResponse extends MsgBaseResponse{
	private static final long serialVersionUID = -2547903765236554992L;
	
	public String version;
	public String Md5;
	public String gprsurl;
	public String wifiurl;
	public String filesize;
	public int seq;
	
	public SDKQueryMsgResponse(){
		CommandID = 33793;
	}
	
	@Override
	public void parseJson(String jsonStr) throws Exception {
		super.parseJson(jsonStr);
		
		// Body fields are read only when RetCode is 0; any other code leaves them null or 0, and a
		// success without a Body throws.
		if(RetCode == 0){
			if(null == mBodyJsonObject){
				throw new Exception("body is null");
			}
			
			if(!mBodyJsonObject.isNull("version")){
				version = mBodyJsonObject.getString("version");
			}
			
			if(!mBodyJsonObject.isNull("Md5")){
				Md5 = mBodyJsonObject.getString("Md5");
			}
			
			if(!mBodyJsonObject.isNull("gprsurl")){
				gprsurl = mBodyJsonObject.getString("gprsurl");
			}
			
			if(!mBodyJsonObject.isNull("wifiurl")){
				wifiurl = mBodyJsonObject.getString("wifiurl");
			}
			
			if(!mBodyJsonObject.isNull("filesize")){
				filesize = mBodyJsonObject.getString("filesize");
			}
			if(!mBodyJsonObject.isNull("seq")){
				// HttpPkg reads seq through this parser and decodes the response signature with
				// seq+1.
				seq = mBodyJsonObject.getInt("seq");
			}
		}
	}
}
