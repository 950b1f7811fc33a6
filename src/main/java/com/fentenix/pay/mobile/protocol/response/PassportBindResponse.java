package com.fentenix.pay.mobile.protocol.response;

/** Passport bind reply. */
public class PassportBindResponse extends BaseResponse {
}
