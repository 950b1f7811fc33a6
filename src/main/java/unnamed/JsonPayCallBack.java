/*
 * On callback, packs the goods name and description into a JSON string. It then starts a
 * JsonPayTask with that string, the transaction id, the fee id, the stored pay type's type and
 * name, and the final price.
 */
package unnamed;

import com.fentenix.pay.mobile.iapppaysecservice.activity.ICallBack;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonPayCallBack implements ICallBack{

	final PayActivity activity;
	final com.fentenix.pay.mobile.protocol.schema.PayTypeInfo schema;
	
	public JsonPayCallBack(PayActivity a, com.fentenix.pay.mobile.protocol.schema.PayTypeInfo info){
		activity = a;
		schema = info;
	}
	
	@Override
	public void onCallBack() {
    		JSONObject jObject = new JSONObject();
    		
    		// A JSONException is only printed, so the payload may lack the fields after the one
    		// that failed, and the task is still started.
    		try {
				jObject.put("name", activity.mPricingMessageResponse.getGoodsName());
				jObject.put("memo", activity.mPricingMessageResponse.getGoodsDesc());
			} catch (JSONException e) {
				e.printStackTrace();
			}
    		
    		String sourceInfo = jObject.toString();
		
		new JsonPayTask(this, activity, sourceInfo, activity.mPricingMessageResponse.getTransId(), activity.mFeeinfoSchema.getFeeId(), schema.getType(), activity.mFinalPrice,schema.getName()).handle();
	}
}
