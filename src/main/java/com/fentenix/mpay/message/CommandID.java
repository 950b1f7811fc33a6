package com.fentenix.mpay.message;

/** Command numbers of the update server; a reply's number is the request's with 0x8000 set. */
public interface CommandID {
	int SDK_QUERY = 0x0401;
	/**
	 * The reply flag added to the query: 0x0401 | 0x8000.
	 */
	int SDK_QUERY_RESP = 0x8401;
	/**
	 * The reply flag on its own, with no command number in it.
	 */
	int ERROR_RESP = 0x8000;
}
