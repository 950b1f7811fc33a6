package com.fentenix.openid.http.protocol.resp;

public class AutoLoginMsgResp extends OpenIdBaseResponse {
}
