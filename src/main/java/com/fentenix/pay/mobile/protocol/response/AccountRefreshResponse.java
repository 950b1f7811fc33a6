package com.fentenix.pay.mobile.protocol.response;

/** Reply to AccountRefreshRequest; one reply with PayResponse. */
public class AccountRefreshResponse extends PayResponse {
}
