/*
 * Runs after a subcategory tap to request that subcategory's tips and show the tip list in place
 * of the subcategory grid.
 */
package unnamed;

import android.view.View;

final class SubCategoryDelayedLoader implements Runnable
{
	final SubCategoryClickListener parent;

	SubCategoryDelayedLoader(SubCategoryClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run()
	{
		// Clearing tips makes TipsItemsCallback start a fresh list instead of appending.
		parent.owner.page.tips = null;
		parent.owner.page.net.getTipsItems(parent.owner.page.itemsStep, 0, 10, parent.sub.subId);
		parent.owner.page.tipListView.setVisibility(View.VISIBLE);
		parent.owner.page.subCategoryGrid.setVisibility(View.GONE);
	}

}
