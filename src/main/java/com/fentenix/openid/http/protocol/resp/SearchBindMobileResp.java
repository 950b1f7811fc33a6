package com.fentenix.openid.http.protocol.resp;

public class SearchBindMobileResp extends OpenIdBaseResponse {
}
