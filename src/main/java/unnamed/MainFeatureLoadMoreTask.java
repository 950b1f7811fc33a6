/*
 * Runnable that requests 10 apps starting at the page's nextStart offset and hands the reply to a
 * MainFeatureLoadMoreCallback bound to this task.
 */
package unnamed;

import com.selrovan.usersdk.FragCenterMainFeaturePage;

public final class MainFeatureLoadMoreTask
  implements Runnable
{
  final FragCenterMainFeaturePage.AppListAdapter parent;

  public MainFeatureLoadMoreTask(FragCenterMainFeaturePage.AppListAdapter parent)
  {
    this.parent = parent;
  }

  @Override
  public final void run()
  {
    this.parent.page.net.sendGetAllAppsRequests(this.parent.page.nextStart, 10, new MainFeatureLoadMoreCallback(this));
  }
}
