/*
 * Receives the tip categories, parses them into the page, and installs the category adapter only
 * when there is at least one category. It then loads the tips. A failed request skips the
 * categories and just loads the tips.
 */
package unnamed;

import com.selrovan.model.ResponseTips;
import com.selrovan.model.intf.StepInterface;
import com.selrovan.usersdk.FragCenterTipsPage;
import com.selrovan.util.JsonUtil;

public final class TipsCategoryCallback implements StepInterface.CenterGetTips
{
	final FragCenterTipsPage page;
	
	public TipsCategoryCallback(FragCenterTipsPage page)
	{
		this.page = page;
	}

	@Override
	public void doWhenFailed() {
		//标签获取失败了，不再继续显示标签，直接初始化显示信息
		FragCenterTipsPage.reloadTips(page);
	}

	@Override
	public final void doWhenSuccess(ResponseTips resp)
	{
		page.categories = JsonUtil.getCategorise(resp.categories);
		FragCenterTipsPage.initCategoryAdapter(page);
		if(page.categoryAdapter != null && page.categories != null && page.categories.size() > 0)
		{
			page.categoryGrid.setAdapter(page.categoryAdapter);
		}
		
		//获得信息列表
		FragCenterTipsPage.reloadTips(page);
	}
}
