package com.fentenix.openid.http.protocol.resp;

/**
 * The phone-binding service's JSON reply: error_code and error_msg on failure, else uid and vcode,
 * read as the account server's reply is.
 */
public class BindBaseResp extends OpenIdBaseResponse {
}
