package com.fentenix.openid.http.protocol.resp;

public class LoginMsgResp extends OpenIdBaseResponse {
}
