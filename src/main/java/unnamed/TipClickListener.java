/*
 * Opens the detail of the tip stored as the clicked view's tag. The tag must be a Tip or null, or
 * the cast throws.
 */
package unnamed;

import android.view.View;

import com.selrovan.model.Tip;
import com.selrovan.usersdk.FragCenterTipsPage;

public final class TipClickListener implements View.OnClickListener
{
	final FragCenterTipsPage page;
	
	public TipClickListener(FragCenterTipsPage page)
	{
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		//加载详情
		Tip tip = (Tip) v.getTag();
		FragCenterTipsPage.showTipDetail(page, tip);
	}

	
}
