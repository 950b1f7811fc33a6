/*
 * When the pointer animation finishes, sets the welfare page's resultReady flag and calls
 * onDataReady, the same hook LotteryDrawCallback calls after setting dataReady.
 */
package unnamed;

import com.selrovan.usersdk.FragCenterWelfare;
import com.selrovan.widget.PointerViewV2;

public final class WelfareAnimationFinishListener implements PointerViewV2.OnFinishListener
{
	final FragCenterWelfare welfare;
	
	public WelfareAnimationFinishListener(FragCenterWelfare welfare)
	{
		this.welfare = welfare;
	}

	@Override
	public final void onAnimationFinish()
	{
		welfare.resultReady = true;
		FragCenterWelfare.onDataReady(welfare);
	}
}
