package com.fentenix.pay.mobile.protocol.request;

/** The pay channels' name for the order request: one request with {@link AccountRefreshRequest}. */
public class PayRequest extends AccountRefreshRequest {
}
