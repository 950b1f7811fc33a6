/*
 * Runnable whose only job is to call loadApps on its feature page when executed.
 */
package unnamed;

import com.selrovan.usersdk.FragCenterMainFeaturePage;

public final class MainFeatureRefreshTask
  implements Runnable
{
  final FragCenterMainFeaturePage page;

  public MainFeatureRefreshTask(FragCenterMainFeaturePage page)
  {
    this.page = page;
  }

  @Override
  public final void run()
  {
    this.page.loadApps();
  }
}
