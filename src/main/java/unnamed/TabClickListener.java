/*
 * One listener per account-center tab, each holding that tab's index. A click marks the tab
 * current, moves the view pager to the same page, and logs an event whose name embeds the index,
 * e.g. index 2 gives YYHAccountCenter_nav2click.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.YYHAccountCenter;
import com.tendcloud.tenddata.LYPlatformAnalytics;

public final class TabClickListener implements View.OnClickListener{
	final YYHAccountCenter center;
	final int tabIndex;

	public TabClickListener(YYHAccountCenter center, int tabIndex) {
		this.center = center;
		this.tabIndex = tabIndex;
	}

	@Override
	public void onClick(View v) {
		center.updateCurrentTab(this.tabIndex,true);
		center.viewPager.setCurrentItem(this.tabIndex);
		LYPlatformAnalytics.onEvent("YYHAccountCenter_nav"+this.tabIndex+"click",center.pageExtras);
	}
}
