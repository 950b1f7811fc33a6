/*
 * Loads the welfare lottery's setup. A valid reply fills the rule text and prize image, refreshes
 * the count, attaches the three adapters and moves the page to state 1. It refreshes the balance
 * only when the draw has a price. Failure or error shows the message and moves the page to state
 * 3.
 */
package unnamed;

import com.selrovan.model.NetCallback;
import com.selrovan.usersdk.FragCenterWelfare;
import com.selrovan.util.GlobalUtil;
import com.selrovan.util.JsonUtil;

import org.json.JSONObject;

public final class WelfareLotteryCallback implements NetCallback
{
	final FragCenterWelfare welfare;
	
	public WelfareLotteryCallback(FragCenterWelfare welfare)
	{
		this.welfare = welfare;
	}

	@Override
	public final void doWhenSuccess(JSONObject obj)
	{
		welfare.lotteryData = JsonUtil.getLottoryData(obj);
		// An invalid reply leaves the page untouched: no adapters are set and the state is not
		// changed.
		if(welfare.lotteryData.isValid()) {
			welfare.ruleButton.setText(welfare.lotteryData.description);
			welfare.prizeImage.setImageUrl(welfare.lotteryData.bgmigUrl, FragCenterWelfare.getImageLoader(welfare));
			FragCenterWelfare.refreshCount(welfare);
			
			welfare.prizeInfoList.setAdapter(welfare.gridAdapter);
			welfare.downList.setAdapter(welfare.detailAdapter);
			welfare.upGrid.setAdapter(welfare.prizeAdapter);
			FragCenterWelfare.setState(welfare, 1);
			//价格大于0时刷新余额
			
			if(welfare.lotteryData.price > 0){
				FragCenterWelfare.refreshBalance(welfare);
			}
		}
	}

	@Override
	public final void doWhenFailed(String msg)
	{
		GlobalUtil.showToast(welfare.getActivity(), msg);
		FragCenterWelfare.setState(welfare, 3);
	}

	@Override
	public final void doWhenError(String msg)
	{
		GlobalUtil.showDebugToast(welfare.getActivity(), msg);
		FragCenterWelfare.setState(welfare, 3);
	}
}
