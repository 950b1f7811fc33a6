package com.fentenix.openid.http.protocol.resp;

public class BindVcodeResp extends BindBaseResp {
}
