package com.fentenix.pay.report;

import org.json.JSONException;
import org.json.JSONObject;

/** One payment's record, reported when the cashier closes. */
public class PayRecord {
	public String transFlag;
	public String appUseSeq;
	public String appId;
	public int chargePoint;
	public String acid;
	public String transKey;
	/** "0" paid, "1" not. */
	public String result;
	public int localFee;
	public String transId;
	public int hasTransId;
	public int feeStrategy;
	public int finalPrice;
	public int payType;

	public JSONObject toJson() throws JSONException {
		JSONObject o = new JSONObject();
		o.put("transflag", transFlag).put("appuseseq", appUseSeq).put("appid", appId).put("chargepoint", chargePoint)
				.put("acid", acid).put("transkey", transKey).put("result", result).put("localfee", localFee)
				.put("hastransid", hasTransId);
		// transid, feestrategy, finalprice and paytype are written only when hasTransId is 1. Any
		// other value leaves them out.
		if (hasTransId == 1) {
			o.put("transid", transId).put("feestrategy", feeStrategy).put("finalprice", finalPrice).put("paytype", payType);
		}
		return o;
	}
}
