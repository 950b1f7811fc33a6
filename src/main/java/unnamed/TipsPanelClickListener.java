/*
 * Returns from a tip's detail to the tip list by showing the list panel and hiding the detail
 * panel.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.FragCenterTipsPage;

public final class TipsPanelClickListener implements View.OnClickListener
{
	final FragCenterTipsPage page;
	
	public TipsPanelClickListener(FragCenterTipsPage page)
	{
		this.page = page;
	}

	@Override
	public final void onClick(View v)
	{
		page.listPanel.setVisibility(View.VISIBLE);
		page.detailPanel.setVisibility(View.GONE);
	}
}
