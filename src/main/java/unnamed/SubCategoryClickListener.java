/*
 * Handles a tap on a subcategory. The label is recolored at once, and 250 ms later
 * SubCategoryDelayedLoader loads that subcategory's tips and swaps the grid for the tip list.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.selrovan.usersdk.FragCenterTipsPage;
import com.selrovan.usersdk.SubCategory;
import com.selrovan.util.Res;

public final class SubCategoryClickListener implements View.OnClickListener
{
	final FragCenterTipsPage.SubCategoryAdapter owner;
	final TextView label;
	final SubCategory sub;
	
	public SubCategoryClickListener(FragCenterTipsPage.SubCategoryAdapter owner, TextView label, SubCategory sub)
	{
		this.owner = owner;
		this.label = label;
		this.sub = sub;
	}

	@Override
	public final void onClick(View v)
	{
		label.setBackgroundColor(owner.page.getActivity().getResources().getColor(Res.getValue("color", "yyh_c_3")));
		label.setTextColor(owner.page.getActivity().getResources().getColor(Res.getValue("color", "yyh_a_1")));
		// Posting through the page handler delays the swap, so the highlight stays visible for 250
		// ms before the grid is hidden.
		owner.page.handler.postDelayed(new SubCategoryDelayedLoader(this), 250);
	}
}
