package com.fentenix.pay.mobile.protocol.response;

/** Charge confirmation reply. */
public class ChargeResponse extends BaseResponse {
}
