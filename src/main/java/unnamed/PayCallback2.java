/*
 * Network callback for PayActivity. On success it stores the parsed account as the current user,
 * then starts either the charge flow or the pay flow, the latter with the activity's ware id,
 * price, quantity, external order number and private info.
 */
package unnamed;

import com.selrovan.model.NetCallback;
import com.selrovan.usersdk.AccountManager;
import com.selrovan.usersdk.PayActivity;
import com.selrovan.util.JsonUtil;

import org.json.JSONObject;

/** 简单的回调接口，充值和支付用户都适用 */
public final class PayCallback2 implements NetCallback{
	final PayActivity activity;
	
	public PayCallback2(PayActivity activity){
		this.activity = activity;
	}
	@Override
	public void doWhenSuccess(JSONObject jSONObject) {
		AccountManager.setCurrentUser(JsonUtil.getAccount(jSONObject));
		if(PayActivity.isCharging(this.activity)){
			PayActivity.startCharge(activity);
		}else{
			PayActivity.startPay(activity, this.activity.waresId, this.activity.price, this.activity.quantity, this.activity.exOrderNo, this.activity.cpPrivateInfo);
		}
	}
	@Override
	public void doWhenFailed(String str) {
		// Failure and error both finish the activity with code 2002 and no extra data.
		activity.beforeFinish(2002, null,null);
	}
	@Override
	public void doWhenError(String str) {
		activity.beforeFinish(2002, null,null);
	}
}
