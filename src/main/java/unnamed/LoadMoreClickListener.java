/*
 * Loads the next page of activities, 10 items starting at nextIndex, when the more button is
 * clicked. ActiveLoadMoreStep finishes the request.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.FragCenterActivePage;

public final class LoadMoreClickListener
    implements android.view.View.OnClickListener
{

    public LoadMoreClickListener(FragCenterActivePage fragcenteractivepage)
    {
        page = fragcenteractivepage;
    }

    @Override
    public final void onClick(View view)
    {
        // The pending and allLoaded flags turn extra clicks into no-ops.
        if(page.pending || page.allLoaded)
        {
            return;
        } else
        {
            page.moreButton.setText("\u52A0\u8F7D\u4E2D...");
            // Disabling the button also blocks repeat clicks until ActiveLoadMoreStep enables it
            // again.
            page.moreButton.setEnabled(false);
            page.net.sendGetActiveList(page.nextIndex, 10, new ActiveLoadMoreStep(this));
            return;
        }
    }

    final FragCenterActivePage page;
}
