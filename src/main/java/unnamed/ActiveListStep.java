/*
 * Handles the reply to the first activity-list request. A failure ends the pull-to-refresh state
 * and clears the loading flag. A non-empty reply is applied and shown, and an empty or null list
 * shows a fixed message in the loading layout.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.selrovan.model.ResponseActive;
import com.selrovan.model.intf.StepInterface;
import com.selrovan.usersdk.FragCenterActivePage;
import com.selrovan.util.Res;

public final class ActiveListStep
    implements StepInterface.CenterGetActiveStep
{

    public ActiveListStep(FragCenterActivePage fragcenteractivepage)
    {
        page = fragcenteractivepage;
    }

    @Override
    public final void doWhenFailed()
    {
        page.listView.onRefreshComplete();
        page.loading = false;
    }

    @Override
    public final void doWhenSuccess(ResponseActive responseactive, String s)
    {
        if(responseactive.actives != null && responseactive.actives.size() > 0)
        {
            FragCenterActivePage.applyResponse(page, s, false);
            FragCenterActivePage.showContent(page);
        } else
        {
            // A null or empty list skips applyResponse, so the page data stays untouched and only
            // the loading layout's text view changes.
            page.loadingLayout.setVisibility(View.VISIBLE);
            ((TextView)page.loadingLayout.findViewById(Res.getValue("id", "yyh_center_active_loading_text"))).setText("\u6682\u65E0\u6D3B\u52A8");
        }
    }

    final FragCenterActivePage page;
}
