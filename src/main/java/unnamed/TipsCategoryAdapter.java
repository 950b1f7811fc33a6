/*
 * Feeds the tips page's category list to a list widget, reusing row views through a TipHolder tag.
 * Each bound row is colored as selected when its position equals the page's current category
 * index. Each row also gets a fresh TipsCategoryClickListener carrying its own category and
 * position, so a recycled view acts for the row it now shows.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrovan.model.Category;
import com.selrovan.usersdk.FragCenterTipsPage;
import com.selrovan.util.Res;

public final class TipsCategoryAdapter extends BaseAdapter
{
	final FragCenterTipsPage page;
	
	public TipsCategoryAdapter(FragCenterTipsPage page)
	{
		this.page = page;
	}

	@Override
	public final int getCount()
	{
		// A null category list counts as empty, so the widget shows no rows until categories
		// arrive.
		return page.categories == null ? 0 : page.categories.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return page.categories == null ? null : page.categories.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent)
	{
		FragCenterTipsPage.TipHolder holder = null;
		// Only a new view is inflated and tagged, because a recycled view already carries its
		// holder.
		if(convertView == null)
		{
			LayoutInflater li = LayoutInflater.from(page.getActivity());
			convertView = li.inflate(Res.getValue("layout", "yyh_accountcenter_tips_category_item"), null);
			holder = page.new TipHolder();
			holder.title = (TextView) convertView.findViewById(Res.getValue("id", "tv_category_item"));
			convertView.setTag(holder);
		} else {
			holder = (FragCenterTipsPage.TipHolder) convertView.getTag();
		}
		
		// Both branches set both colors, because a recycled view may still carry the highlight of
		// another row.
		if(FragCenterTipsPage.getPage(page) == position)
		{
			holder.title.setBackgroundColor(page.getActivity().getResources().getColor(Res.getValue("color", "yyh_c_3")));
			holder.title.setTextColor(page.getActivity().getResources().getColor(Res.getValue("color", "yyh_a_1")));
		} else {
			holder.title.setBackgroundColor(page.getActivity().getResources().getColor(Res.getValue("color", "yyh_b_1")));
			holder.title.setTextColor(page.getActivity().getResources().getColor(Res.getValue("color", "yyh_tips_gray")));
		}
		final Category cat = page.categories.get(position);
		holder.title.setText(cat.name);
		convertView.setOnClickListener(new TipsCategoryClickListener(this, cat, position));
		return convertView;
	}
}
