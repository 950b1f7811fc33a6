/*
 * When run, asks the tips page's network helper for more tip items, reaching the page through the
 * adapter held in the field named page.
 */
package unnamed;

import com.selrovan.usersdk.FragCenterTipsPage;

public final class TipsLoadMoreRunnable implements Runnable
{
	final FragCenterTipsPage.TipListAdapter page;
	
	public TipsLoadMoreRunnable(FragCenterTipsPage.TipListAdapter page)
	{
		this.page = page;
	}

	@Override
	public final void run()
	{
		page.page.net.readMoreTipsItems();
	}
}
