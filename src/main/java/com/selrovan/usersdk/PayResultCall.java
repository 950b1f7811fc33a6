/*
 * Receives a payment SDK result, maps or reports it, and passes the final code to the PayActivity
 * it was built with. For a non-charge payment, 1001 becomes 2001, 1003 becomes 2003 and anything
 * else becomes 2002, with 2004 when the signature check against entity.paykey fails. For a charge,
 * each outcome shows a toast, and only a success whose signature fails the check is changed, to
 * 2004.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.selrovan.store.CALLEntity;
import com.fentenix.mpay.ifmgr.IPayResultCallback;
import com.fentenix.mpay.tools.PayRequest;

public class PayResultCall implements IPayResultCallback {
	Activity activity;
	CALLEntity entity;
	boolean isCharge ;
	public PayResultCall(Activity act, CALLEntity ent,boolean charge) {
		this.activity = act;
		this.entity = ent;
		isCharge = charge;
	}

	@Override
	public void onPayResult(int resultCode, String signValue, String resultInfo) {
		// This cast runs before any branch, so the activity must be a PayActivity or a
		// ClassCastException is thrown.
		PayActivity payAct = (PayActivity) activity;
		if(!isCharge){
		if (activity instanceof PayActivity) {
			switch (resultCode) {
			case 1001:
				resultCode = 2001;
				if (!PayRequest.isLegalSign(signValue, entity.paykey)) {
					resultCode = 2004;
				}
				break;
			case 1003:
				resultCode = 2003;
				break;
			default:
				resultCode = 2002;
				break;
			}
		}} else {

			switch (resultCode) {
			case 1001:
				Log.e("xx", "signValue = " + signValue);
				if (signValue == null) {
					Log.e("xx", "signValue is null ");
					Toast.makeText(activity,"没有签名值", Toast.LENGTH_SHORT)
							.show();
				}
				if (PayRequest.isLegalSign(signValue, entity.paykey)) {
					Log.e("payexample", "islegalsign: true");
					Toast.makeText(activity, "充值成功", Toast.LENGTH_SHORT)
							.show();

				} else {
					resultCode = 2004;
					Toast.makeText(activity,
							"充值成功，但是验证签名失败", Toast.LENGTH_SHORT).show();
				}
				break;
			case 1003:
				Toast.makeText(activity,
						"取消充值", Toast.LENGTH_SHORT).show();
				Log.e("fang", "return cancel");
				break;
			default:
				Toast.makeText(activity,
						"充值失败", Toast.LENGTH_SHORT)
						.show();
				Log.e("fang", "return Error");
				break;
			}
		
		}
		

		// In the charge branch, codes other than a failed-signature 1001 pass through unchanged;
		// for example, 1003 reaches beforeFinish as 1003.
		payAct.beforeFinish(resultCode, signValue, resultInfo);
	}

}
