package unnamed;

import android.support.v4.view.PagerTabStrip;
import android.view.View;

public final class NextPageClickListener implements android.view.View.OnClickListener
{
    final PagerTabStrip strip;

    public NextPageClickListener(PagerTabStrip pagertabstrip)
    {
        strip = pagertabstrip;
    }

    @Override
    public final void onClick(View view)
    {
        // Advances the strip's pager by one from its current page.
        strip.mPager.setCurrentItem(strip.mPager.getCurrentItem() + 1);
    }
}
