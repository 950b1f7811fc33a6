/*
 * Base class for outgoing request messages: it holds the header fields each request carries and
 * turns them into a JSON string in toJson. Whatever getJSONObject returns is nested under the key
 * Body. Before sending, the setters fill in the message id, node id and token.
 */
package com.fentenix.mpay.message;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest implements CommandID,Serializable{
	
	private static final long serialVersionUID = 1064766153542759928L;
	
	public int CommandID = 1;
	public int MsgID = 0;
	public int NodeType = 0;
	public String NodeID = "absc";
	public String Version = "3.3.2";
	public String Version_sdk = "3.3.2.3";
	public String TokenID = "";
	public int RetCode = 0;
	public String ErrorMsg =  "";
	
	protected JSONObject mJsonObject = new JSONObject();
	
	public BaseRequest() {}
	
	public BaseRequest(int cmdID, int msgID ){
		this.CommandID = cmdID;
		this.MsgID = msgID;
	}
	
	public BaseRequest(int cmdID,int msgID,int nodeType,String nodeID,String tokenID){
		this.CommandID = cmdID;
		this.MsgID = msgID;
		this.NodeType = nodeType;
		this.NodeID = nodeID;
		this.TokenID = tokenID;
	}
	
	/**
	 * Returns null here, so a plain request carries no Body; because it is package-private, only
	 * subclasses in this package can override it.
	 */
	JSONObject getJSONObject() throws JSONException {
		return null;
	}
	
	public void setMessageId(int key) {
		MsgID = key;
	}
	
	public void setNodeId(String key) {
		NodeID = key;
	}
	
	public void setTokenId(String key) {
		TokenID = key;
	}

	public String toJson() throws JSONException{
		mJsonObject.put("CommandID", CommandID);
		mJsonObject.put("MsgID", MsgID);
		mJsonObject.put("NodeType", NodeType);
		mJsonObject.put("RetCode", RetCode);
		
		// A null or empty NodeID or TokenID is left out of the JSON entirely rather than sent as
		// an empty string.
		if(null != NodeID && !"".equals(NodeID)){
			mJsonObject.put("NodeID", NodeID);
		}

		mJsonObject.put("Version", Version);
		mJsonObject.put("Version_sdk", Version_sdk);
		
		if(null != TokenID && !"".equals(TokenID)){
			mJsonObject.put("TokenID", TokenID);
		}
		
		JSONObject jsonContent = getJSONObject();
		if(null != jsonContent){
			mJsonObject.put("Body", jsonContent);
		}
		
		return mJsonObject.toString();
	}
}
