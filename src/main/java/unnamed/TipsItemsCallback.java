/*
 * Shows tips returned for the list panel. Success hides the no-tips hint and the detail panel,
 * then either starts the tip list or appends to it, and refreshes the adapter. Both failure paths
 * show the "没有锦囊" hint.
 */
package unnamed;

import android.view.View;

import com.selrovan.model.ResponseTips;
import com.selrovan.model.intf.StepInterface;
import com.selrovan.usersdk.FragCenterTipsPage;
import com.selrovan.util.JsonUtil;

public final class TipsItemsCallback implements StepInterface.GetTipsItemsStep
{
	final FragCenterTipsPage page;

	public TipsItemsCallback(FragCenterTipsPage page) {
		this.page = page;
	}
	
	@Override
	public final void doWhenSuccess(ResponseTips resp) {
		page.noTipsLayout.setVisibility(View.GONE);
		page.listPanel.setVisibility(View.VISIBLE);
		page.detailPanel.setVisibility(View.GONE);
		// A null list marks a fresh load, which is the only time totalCount is taken. Later pages
		// only append.
		if(page.tips == null)
		{
			page.tips = JsonUtil.getTips(resp.tipslist);
			page.totalCount = resp.total;
		} else {
			page.tips.addAll(JsonUtil.getTips(resp.tipslist));
		}
		page.tipAdapter.notifyDataSetChanged();
		
	}

	@Override
	public void doWhenFailed() {
		page.noTipsText.setText("没有锦囊");
		page.noTipsLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void doWhenBindFiled() {
		page.noTipsText.setText("没有锦囊");
		page.noTipsLayout.setVisibility(View.VISIBLE);
	}

}
