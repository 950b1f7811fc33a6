package com.fentenix.mpay.ifmgr;

/**
 * The game's callback for a payment's end: resultCode is SDKApi.PAY_SUCCESS/PAY_FAIL/PAY_CANCEL/PAY_SMSING.
 */
public interface IPayResultCallback {
	/**
	 * signvalue can be checked with PayRequest.isLegalSign and the app's pay key.
	 */
	void onPayResult(int resultCode, String signvalue, String resultInfo);
}
