/*
 * Balance-lookup callback for the welfare fragment. On success it copies the returned balance into
 * the fragment and refreshes the count display, which WelfareClickListener's plus button checks
 * against. A null success model and both failure paths leave the fragment untouched.
 */
package unnamed;

import com.selrovan.model.BalanceModel;
import com.selrovan.model.intf.GetPayBalanceStep;
import com.selrovan.usersdk.FragCenterWelfare;

public final class BalanceCallback implements GetPayBalanceStep {
	final FragCenterWelfare fragment;
	
	public BalanceCallback(FragCenterWelfare fragment) {
		this.fragment = fragment;
	}
	@Override
	public void doWhenSuccess(BalanceModel model) {
		if(model!=null){
			fragment.balance = model.balance;
			FragCenterWelfare.refreshCount(fragment);
		}
	}
	@Override
	public void doWhenFailed(BalanceModel model) {
	}
	@Override
	public void doWhenNetFailed(BalanceModel model) {
	}
}
