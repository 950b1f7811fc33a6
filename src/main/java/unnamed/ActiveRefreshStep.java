/*
 * Completes a pull-to-refresh started by ActiveRefreshListener, always ending the refresh
 * animation. When the reply has items, applyResponse rebuilds the list with the refresh flag set,
 * and the footer is then matched to allLoaded.
 */
package unnamed;

import com.selrovan.model.ResponseActive;
import com.selrovan.model.intf.StepInterface;
import com.selrovan.usersdk.FragCenterActivePage;

final class ActiveRefreshStep
    implements StepInterface.CenterGetActiveStep
{

    ActiveRefreshStep(ActiveRefreshListener activerefreshlistener)
    {
        parent = activerefreshlistener;
    }

    @Override
    public final void doWhenFailed()
    {
        // A failed refresh only stops the animation, and no page data or footer state changes.
        parent.page.listView.onRefreshComplete();
    }

    @Override
    public final void doWhenSuccess(ResponseActive responseactive, String s)
    {
        // A null or empty result ends the refresh and leaves the list and the footer as they were.
        if(responseactive.actives != null && responseactive.actives.size() > 0)
        {
            parent.page.listView.onRefreshComplete();
            FragCenterActivePage.applyResponse(parent.page, s, true);
            if(parent.page.allLoaded)
                parent.page.listView.removeFooterView(parent.page.footerView);
            else
            if(parent.page.listView.getFooterViewsCount() == 0)
                parent.page.listView.addFooterView(parent.page.footerView);
        } else
            parent.page.listView.onRefreshComplete();
    }

    final ActiveRefreshListener parent;
}
