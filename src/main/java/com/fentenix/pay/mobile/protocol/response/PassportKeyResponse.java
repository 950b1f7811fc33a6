package com.fentenix.pay.mobile.protocol.response;

/** End-of-session reply. */
public class PassportKeyResponse extends BaseResponse {
}
