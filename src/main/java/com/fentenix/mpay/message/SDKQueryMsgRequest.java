package com.fentenix.mpay.message;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks the update server ("dyproxy") for the newest SDK of a platform and orientation. */
public class SDKQueryMsgRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	public String platformID;
	public String version;
	public int apptype;
	public String resolution;
	public String waresID;
	/** Number of the local key that signs this request (Body-Sign uses seq+1). */
	public int seq;

	public SDKQueryMsgRequest() {
		CommandID = SDK_QUERY;
	}

	@Override
	JSONObject getJSONObject() throws JSONException {
		JSONObject body = new JSONObject();
		body.put("platformid", platformID);
		// Null version and waresid become ""; a null platformID or resolution leaves that key out
		// of the body.
		body.put("version", version == null ? "" : version);
		body.put("apptype", apptype);
		body.put("resolution", resolution);
		body.put("waresid", waresID == null ? "" : waresID);
		body.put("seq", seq);
		return body;
	}
}
