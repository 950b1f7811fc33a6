package com.fentenix.openid.http.protocol.resp;

public class GetVcodeResp extends BindBaseResp {
}
