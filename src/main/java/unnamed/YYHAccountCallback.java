/*
 * Account-fetch callback for the account center. A parsed non-null account is stored on the
 * center, registered with the application against the center's account entity, and the center is
 * then set up. A null account, a failure or an error all finish the center with result 0.
 */
package unnamed;

import com.selrovan.model.NetCallback;
import com.selrovan.usersdk.SDKApplication;
import com.selrovan.usersdk.YYHAccountCenter;
import com.selrovan.util.JsonUtil;

import org.json.JSONObject;

public final class YYHAccountCallback implements NetCallback {
	final YYHAccountCenter center;

	public YYHAccountCallback(YYHAccountCenter center) {
		this.center = center;
	}

	@Override
	public final void doWhenSuccess(JSONObject jSONObject) {
		center.account = JsonUtil.getAccount(jSONObject);
		if(center.account!=null){
			// account is not null now
			SDKApplication.getInstance().putAppidAndAccount(center.accountEntity, center.account);
			YYHAccountCenter.setupCenter(center);
		}else{
			center.finishWithResult(0);
		}
	}
	@Override
	public final void doWhenFailed(String msg) {
		center.finishWithResult(0);
	}
	@Override
	public final void doWhenError(String msg) {
		center.finishWithResult(0);
	}
}
