/*
 * Opens the detail of the tip captured when the listener was created, reaching the page through
 * the adapter. The clicked view itself is not consulted.
 */
package unnamed;

import android.view.View;

import com.selrovan.model.Tip;
import com.selrovan.usersdk.FragCenterTipsPage;

public final class TipItemClickListener implements View.OnClickListener
{
	final FragCenterTipsPage.TipListAdapter owner;
	final Tip tip;
	
	public TipItemClickListener(FragCenterTipsPage.TipListAdapter owner, Tip tip)
	{
		this.owner = owner;
		this.tip = tip;
	}

	@Override
	public final void onClick(View v) {
		FragCenterTipsPage.showTipDetail(owner.page, tip);
	}
}
