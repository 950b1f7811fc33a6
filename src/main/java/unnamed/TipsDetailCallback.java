/*
 * Shows a fetched tip's HTML guide in the page's web view, then requests recommendations for the
 * same tip, which TipsRecommendCallback handles. Both failure callbacks do nothing.
 */
package unnamed;

import com.selrovan.model.ResponseTips;
import com.selrovan.model.intf.StepInterface;
import com.selrovan.usersdk.FragCenterTipsPage;

/**
 * 获得锦囊数据
 */
public final class TipsDetailCallback implements StepInterface.GetTipsDetail
{
	final FragCenterTipsPage page;

	public TipsDetailCallback(FragCenterTipsPage page) {
		this.page = page;
	}
	
	@Override
	public void doWhenBindFailed() {
	}

	@Override
	public void doWhenFailed() {
	}

	@Override
	public final void doWhenSuccess(ResponseTips detail) {
		//填充详细视图
		page.webView.getSettings().setDefaultTextEncodingName("utf-8");
		page.webView.loadDataWithBaseURL(null, detail.guideHtml, "text/html", "utf-8", null);
		
		// The recommendation request is made only after a successful detail load, keyed by the tip
		// id.
		page.net.getRecommend(new TipsRecommendCallback(this), detail.tipId);
	}
}
