/*
 * Bare BaseResponse that LoginRetryClickListener2 sends to the callback with code -1.
 */
package unnamed;

import com.fentenix.pay.mobile.protocol.response.BaseResponse;

final class RetryResult extends BaseResponse {
	final LoginRetryClickListener2 owner;
	RetryResult(LoginRetryClickListener2 owner) {
		super();
		this.owner = owner;
	}

}
