/*
 * Parses a JSON response envelope into header fields and keeps its Body object in mBodyJsonObject
 * for subclasses to read. parseJson sets a header field only when its key is present and not JSON
 * null, so absent keys keep the defaults declared here. Subclasses call super.parseJson first and
 * then read their own fields from the body.
 */
package com.fentenix.mpay.message;

import com.fentenix.mpay.tools.LoggerUtil;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MsgBaseResponse implements CommandID,Serializable{
	private static final long serialVersionUID = -9202709350423042613L;
	
	public transient int CommandID;
	public transient int MsgID;
	public transient int NodeType;
	public transient String NodeID = "";
	public transient String Version = "";
	public transient String TokenID = "";
	public transient String ErrorMsg = "";
	/**
	 * Starts at -1, so a response without RetCode never reads as success (0). It is the only field
	 * here not marked transient, so it is the only header value kept by Java serialization.
	 */
	public int RetCode = -1;
	
	protected transient StringBuffer mBuffer;
	protected transient JSONObject mJsonObject;
	protected transient JSONObject mBodyJsonObject;

	
	public MsgBaseResponse() {}
	
	
	public int getCommandID() {
		return CommandID;
	}
	public String getErrorMsg() {
		return ErrorMsg;
	}
	public int getMsgID() {
		return MsgID;
	}
	public String getNodeID() {
		return NodeID;
	}
	public int getNodeType() {
		return NodeType;
	}
	public int getRetCode() {
		return RetCode;
	}
	public String getTokenID() {
		return TokenID;
	}
	public String getVersion() {
		return Version;
	}
	
	/**
	 * Returns null, not an empty array, when the input is null or has no elements; each element is
	 * read with getString.
	 */
	public String[] parseArray(JSONArray jsonArray) throws JSONException{
		String[] stringArray = null;
		
		if(null != jsonArray){
			int arrayLength = jsonArray.length();
			
			if(0 != arrayLength){
				stringArray = new String[arrayLength];
				for(int index = 0; index < arrayLength; index++){
					stringArray[index] = jsonArray.getString(index);
				}
			}
		}
		
		return stringArray;
	}
	
	
	public void parseJson(String jsonStr) throws Exception{
		if(null == jsonStr || "".equals(jsonStr)){
			throw new Exception("response is null.");
		}
		LoggerUtil.d("BaseResponse", "应答数据："+jsonStr.toString());
		// The cast throws ClassCastException if the top-level value of the text is not a JSON
		// object, e.g. an array.
		mJsonObject = (JSONObject)new JSONTokener(jsonStr).nextValue();
		// mBodyJsonObject stays null when Body is missing; getJSONObject throws if Body is present
		// but is not an object.
		if(!mJsonObject.isNull("Body")){
			mBodyJsonObject = mJsonObject.getJSONObject("Body");
		}
		if(!mJsonObject.isNull("CommandID")){
			CommandID = mJsonObject.getInt("CommandID");
		}
		if(!mJsonObject.isNull("MsgID")){
			MsgID = mJsonObject.getInt("MsgID");
		}
		if(!mJsonObject.isNull("NodeType")){
			NodeType = mJsonObject.getInt("NodeType");
		}
		if(!mJsonObject.isNull("NodeID")){
			NodeID = mJsonObject.getString("NodeID");
		}
		if(!mJsonObject.isNull("Version")){
			Version = mJsonObject.getString("Version");
		}
		if(!mJsonObject.isNull("TokenID")){
			TokenID = mJsonObject.getString("TokenID");
		}
		if(!mJsonObject.isNull("RetCode")){
			RetCode = mJsonObject.getInt("RetCode");
		}
		if(!mJsonObject.isNull("ErrorMsg")){
			ErrorMsg = mJsonObject.getString("ErrorMsg");
		}
	 }
	
	public void setCommandID(int commandID) {
		CommandID = commandID;
	}
	public void setErrorMsg(String errorMsg) {
		ErrorMsg = errorMsg;
	}
	public void setMsgID(int msgID) {
		MsgID = msgID;
	}
	public void setNodeID(String nodeID) {
		NodeID = nodeID;
	}
	public void setNodeType(int nodeType) {
		NodeType = nodeType;
	}
	public void setRetCode(int retCode) {
		RetCode = retCode;
	}
	public void setTokenID(String tokenID) {
		TokenID = tokenID;
	}
	public void setVersion(String version) {
		Version = version;
	}
	
	@Override
	public String toString() {
		// A new buffer is made on each call, so repeated calls don't pile up text; ErrorMsg is not
		// included.
		mBuffer = new StringBuffer();
		mBuffer.append("CommandID:"+CommandID)
				.append(" MsgID:"+MsgID)
				.append(" NodeType:"+NodeType)
				.append(" NodeID:"+NodeID)
				.append(" Version:"+Version)
				.append(" TokenID:"+TokenID)
				.append(" RetCode:"+RetCode);
		
		return mBuffer.toString();
	}
}
