package com.fentenix.pay.report;

/** What every report message carries. */
public class BaseReport {
	/**
	 * EventMessage writes these as msgtype and terminalid in its JSON.
	 */
	public int msgType;
	public String terminalId;
}
