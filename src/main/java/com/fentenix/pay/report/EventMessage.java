package com.fentenix.pay.report;

import org.json.JSONException;
import org.json.JSONObject;

/** A report message: its type, the terminal and what it tells (msgtype 2 pay start, 3 pay record). */
public class EventMessage extends BaseReport {
	public static final int PAY_START = 2;
	public static final int PAY_RECORD = 3;
	private final JSONObject body;

	public EventMessage(int msgType, String terminalId, JSONObject body) {
		this.msgType = msgType;
		this.terminalId = terminalId;
		this.body = body;
	}

	public JSONObject toJson() throws JSONException {
		// body goes under "body"; msgType is PAY_START or PAY_RECORD from this class.
		return new JSONObject().put("msgtype", msgType).put("terminalid", terminalId).put("body", body);
	}
}
