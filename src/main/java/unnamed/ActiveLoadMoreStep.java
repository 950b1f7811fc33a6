/*
 * Completes a load-more request started by LoadMoreClickListener. On success it appends the reply
 * through applyResponse and removes the footer once allLoaded is set. In every case it clears
 * pending and restores the more button's text and enabled state.
 */
package unnamed;

import com.selrovan.model.ResponseActive;
import com.selrovan.model.intf.StepInterface;
import com.selrovan.usersdk.FragCenterActivePage;

final class ActiveLoadMoreStep
    implements StepInterface.CenterGetActiveStep
{

    ActiveLoadMoreStep(LoadMoreClickListener loadmoreclicklistener)
    {
        parent = loadmoreclicklistener;
    }

    @Override
    public final void doWhenFailed()
    {
        // Clearing pending is what lets LoadMoreClickListener accept the next click.
        parent.page.pending = false;
        parent.page.moreButton.setText("\u52A0\u8F7D\u66F4\u591A");
        parent.page.moreButton.setEnabled(true);
    }

    @Override
    public final void doWhenSuccess(ResponseActive responseactive, String s)
    {
        parent.page.pending = false;
        // The false flag matches the initial load in ActiveListStep, while ActiveRefreshStep
        // passes true.
        FragCenterActivePage.applyResponse(parent.page, s, false);
        if(parent.page.allLoaded)
            parent.page.listView.removeFooterView(parent.page.footerView);
        parent.page.moreButton.setText("\u52A0\u8F7D\u66F4\u591A");
        parent.page.moreButton.setEnabled(true);
    }

    final LoadMoreClickListener parent;
}
