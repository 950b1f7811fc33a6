/*
 * Reports the outcome of the address submission on the welfare page. Success shows a confirmation
 * toast and moves the page to state 2. A failure shows the returned message as a toast, and an
 * error shows it only as a debug toast.
 */
package unnamed;

import com.selrovan.model.NetCallback;
import com.selrovan.usersdk.FragCenterWelfare;
import com.selrovan.util.GlobalUtil;

import org.json.JSONObject;

public final class AddressSubmitCallback implements NetCallback
{
	final FragCenterWelfare welfare;
	
	public AddressSubmitCallback(FragCenterWelfare welfare)
	{
		this.welfare = welfare;
	}

	@Override
	public final void doWhenSuccess(JSONObject obj)
	{
		GlobalUtil.showToast(welfare.getActivity(), "地址信息发送成功");
		FragCenterWelfare.setState(welfare, 2);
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
