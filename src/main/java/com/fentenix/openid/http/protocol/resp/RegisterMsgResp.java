package com.fentenix.openid.http.protocol.resp;

public class RegisterMsgResp extends OpenIdBaseResponse {
}
