/*
 * Handles a tap on a category row. A category with an empty id reloads the tips directly, and any
 * other category shows a subcategory grid built for it in place of the tip list. Either way, the
 * tapped position becomes the selected category and the list is redrawn, so TipsCategoryAdapter
 * highlights it.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.selrovan.model.Category;
import com.selrovan.usersdk.FragCenterTipsPage;

final class TipsCategoryClickListener implements View.OnClickListener
{
	final int position;
	final Category cat;
	final TipsCategoryAdapter adapter;
	
	TipsCategoryClickListener(final TipsCategoryAdapter adapter, final Category cat, final int position)
	{
		this.adapter = adapter;
		this.cat = cat;
		this.position = position;
	}

	@Override
	public final void onClick(View v)
	{
		if(TextUtils.isEmpty(cat.id))
		{
			//加载信息
			FragCenterTipsPage.reloadTips(adapter.page);
		} else {
			adapter.page.subCategoryAdapter = adapter.page.new SubCategoryAdapter(cat);
			adapter.page.subCategoryGrid.setAdapter(adapter.page.subCategoryAdapter);
			adapter.page.tipListView.setVisibility(View.GONE);
			adapter.page.subCategoryGrid.setVisibility(View.VISIBLE);
		}
		FragCenterTipsPage.setPage(adapter.page, position);
		adapter.page.categoryAdapter.notifyDataSetChanged();
	}
}
