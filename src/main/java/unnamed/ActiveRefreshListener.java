/*
 * Answers a pull-to-refresh on the activity list by requesting the first page again, 10 items from
 * index 0, with ActiveRefreshStep handling the reply.
 */
package unnamed;

import com.selrovan.usersdk.FragCenterActivePage;
import com.selrovan.widget.ZCListView;

public final class ActiveRefreshListener
    implements ZCListView.OnRefreshListener
{

    public ActiveRefreshListener(FragCenterActivePage fragcenteractivepage)
    {
        page = fragcenteractivepage;
    }

    @Override
    public final void onRefresh()
    {
        page.net.sendGetActiveList(0, 10, new ActiveRefreshStep(this));
    }

    final FragCenterActivePage page;
}
