/*
 * Receives the recommendations requested by TipsDetailCallback, stores them on that callback's
 * page, and has the page show them. Failures leave the page unchanged.
 */
package unnamed;

import com.selrovan.model.ResponseTips;
import com.selrovan.model.intf.StepInterface;
import com.selrovan.usersdk.FragCenterTipsPage;
import com.selrovan.util.JsonUtil;

final class TipsRecommendCallback implements StepInterface.GetRecommendStep
{
	final TipsDetailCallback parent;

	TipsRecommendCallback(TipsDetailCallback parent) {
		this.parent = parent;
	}

	@Override
	public void doWhenBindFailed() {
	}

	@Override
	public void doWhenFailed() {
	}

	@Override
	public final void doWhenSuccess(ResponseTips recommend) {
		parent.page.recommendTips = JsonUtil.getTips(recommend.recommendList);
		FragCenterTipsPage.showRecommendTips(parent.page);
	}
}
