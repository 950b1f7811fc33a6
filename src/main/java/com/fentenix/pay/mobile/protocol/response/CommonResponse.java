package com.fentenix.pay.mobile.protocol.response;

/** Reply to CommonRequest (begin session). */
public class CommonResponse extends BeginSessionResponse {
}
