/*
 * Shows the pay page's balance once it is fetched, writing the balance times ten followed by 豆
 * into the bean view. Every failure path only shows a debug toast: the model's message when a
 * model is present, or a fixed text otherwise.
 */
package unnamed;

import com.selrovan.model.BalanceModel;
import com.selrovan.model.intf.GetPayBalanceStep;
import com.selrovan.usersdk.FragCenterPay;
import com.selrovan.util.GlobalUtil;

public final class PayBalanceCallback implements GetPayBalanceStep
{
	final FragCenterPay page;
	
	public PayBalanceCallback(FragCenterPay page)
	{
		this.page = page;
	}
	
	@Override
	public final void doWhenSuccess(BalanceModel balance) {
		if(balance != null){
			// Because the product is a double, a balance of 2.5 is displayed as "25.0豆".
			FragCenterPay.getYueDouView(page).setText(""+balance.balance*10.0+"豆");
			if(balance.balance != 0){
				
			}
		} else {
			GlobalUtil.showDebugToast(page.getActivity(), "1"+"访问出错了");
		}
	}

	@Override
	public final void doWhenNetFailed(BalanceModel balance)
	{
		if(balance != null){
			GlobalUtil.showDebugToast(page.getActivity(), balance.msg);
		} else {
			GlobalUtil.showDebugToast(page.getActivity(), "3"+"访问出错了");
		}
	}

	@Override
	public final void doWhenFailed(BalanceModel balance) {
		if(balance != null){
			GlobalUtil.showDebugToast(page.getActivity(), balance.msg);
		} else {
			GlobalUtil.showDebugToast(page.getActivity(), "2"+"访问出错了");
		}
	}

}
