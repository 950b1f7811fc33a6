/*
 * Pull-to-refresh listener that restarts the app list from offset 0 with a page size of 10 and
 * hands the reply to a MainFeatureRefreshCallback.
 */
package unnamed;

import com.selrovan.usersdk.FragCenterMainFeaturePage;
import com.selrovan.widget.ZCListView;

public final class MainFeatureRefreshListener
  implements ZCListView.OnRefreshListener
{
  final FragCenterMainFeaturePage page;

  public MainFeatureRefreshListener(FragCenterMainFeaturePage page)
  {
    this.page = page;
  }

  @Override
  public final void onRefresh()
  {
    this.page.net.sendGetAllAppsRequests(0, 10, new MainFeatureRefreshCallback(this));
  }
}
