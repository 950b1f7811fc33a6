/*
 * Handles the reply to a lottery draw. Success stores the prizes from the "data" field and
 * refreshes the balance when the draw has a price. Failure or error shows the message plus a
 * notice to contact support if beans were deducted.
 */
package unnamed;

import com.selrovan.model.NetCallback;
import com.selrovan.usersdk.FragCenterWelfare;
import com.selrovan.util.GlobalUtil;
import com.selrovan.util.JsonUtil;
import com.selrovan.util.Log;

import org.json.JSONObject;

public final class LotteryDrawCallback implements NetCallback
{
	final FragCenterWelfare welfare;
	
	public LotteryDrawCallback(FragCenterWelfare welfare)
	{
		this.welfare = welfare;
	}

	@Override
	public final void doWhenSuccess(JSONObject obj)
	{
		Log.d("debug_null", obj.toString());
		welfare.prizeResults = JsonUtil.getLottoryResults(obj, "data");
		// This sets one of two ready flags. WelfareAnimationFinishListener sets resultReady and
		// also calls onDataReady, so the page is notified both when this reply arrives and when
		// the pointer animation ends.
		welfare.dataReady = true;
		FragCenterWelfare.onDataReady(welfare);
		if(welfare.lotteryData.price > 0){
			FragCenterWelfare.refreshBalance(welfare);
		}
	}

	@Override
	public final void doWhenFailed(String msg)
	{
		GlobalUtil.showToast(welfare.getActivity(), msg);
		FragCenterWelfare.showMessage(welfare, "抽奖失败了，"
				+ "如果已经扣除应用豆请联系客服解决问题");
	}

	@Override
	public final void doWhenError(String msg)
	{
		GlobalUtil.showDebugToast(welfare.getActivity(), msg);
		FragCenterWelfare.showMessage(welfare , "抽奖失败了，"
				+ "如果已经扣除应用豆请联系客服解决问题");
	}
}
