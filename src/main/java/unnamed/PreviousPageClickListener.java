/*
 * Moves the strip's pager back by one page. On the first page it asks for item -1, which ViewPager
 * clamps to 0.
 */
package unnamed;

import android.support.v4.view.PagerTabStrip;
import android.view.View;

public final class PreviousPageClickListener implements View.OnClickListener {
	final PagerTabStrip pagerTabStrip;

	public PreviousPageClickListener(PagerTabStrip pagerTabStrip) {
		this.pagerTabStrip = pagerTabStrip;
	}

	@Override
	public final void onClick(View v) {
		pagerTabStrip.mPager.setCurrentItem(
				pagerTabStrip.mPager.getCurrentItem() - 1);
	}
}
