/*
 * Receives a page of lottery records and adds them to the welfare page's record list. It then
 * wires up the list view and switches the page to state 5. If no records are held, it only shows a
 * toast saying there are none.
 */
package unnamed;

import com.selrovan.model.NetCallback;
import com.selrovan.usersdk.FragCenterWelfare;
import com.selrovan.util.GlobalUtil;
import com.selrovan.util.JsonUtil;

import org.json.JSONObject;

public final class LotteryRecordsCallback implements NetCallback
{
	final FragCenterWelfare welfare;
	
	public LotteryRecordsCallback(FragCenterWelfare welfare)
	{
		this.welfare = welfare;
	}

	@Override
	public final void doWhenSuccess(JSONObject obj)
	{
		// A null list marks the first load. Otherwise the new "list" entries are appended, so
		// earlier pages stay shown.
		if(welfare.recordResults == null)
		{
			welfare.recordResults = JsonUtil.getLottoryResults(obj, "list");
		} else {
			welfare.recordResults.addAll(JsonUtil.getLottoryResults(obj, "list"));
		}
		welfare.pageNo = obj.optInt("total");

		if(welfare.recordResults == null || welfare.recordResults.size() == 0){
			GlobalUtil.showToast(welfare.getActivity(), "您没有抽奖记录");
			return;
		}else{
			welfare.recordList.setAdapter(welfare.recordAdapter);
			welfare.recordList.setOnScrollListener(welfare.scrollListener);
			// offset becomes the number of records now held, for example 20 after two replies of
			// 10 records each.
			welfare.offset = welfare.recordResults.size();
			FragCenterWelfare.setState(welfare, 5);
		}
		
	}

	@Override
	public final void doWhenFailed(String msg)
	{
		GlobalUtil.showToast(welfare.getActivity(), msg);
	}

	@Override
	public final void doWhenError(String msg)
	{
		GlobalUtil.showDebugToast(welfare.getActivity(), msg);
	}
}
