package com.fentenix.openid.http.protocol.request;

/**
 * A form request of the phone-binding service; same shape as {@link BaseRequest}.
 */
public abstract class BindBaseRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
}
