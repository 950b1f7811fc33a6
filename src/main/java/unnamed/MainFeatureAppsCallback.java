/*
 * Handles the first app-list load for the feature page. A non-empty reply is cached in preferences
 * under yyh_applist, applied with the false flag, and displayed, while a failure ends the
 * pull-to-refresh indicator and clears loading.
 */
package unnamed;

import com.selrovan.model.ResponseApp;
import com.selrovan.model.intf.StepInterface;
import com.selrovan.usersdk.FragCenterMainFeaturePage;
import com.selrovan.util.PrefUtil;

public final class MainFeatureAppsCallback
  implements StepInterface.CenterGetAppsStep
{
  final FragCenterMainFeaturePage page;

  public MainFeatureAppsCallback(FragCenterMainFeaturePage page)
  {
    this.page = page;
  }

  @Override
  public final void doWhenFailed()
  {
    this.page.listView.onRefreshComplete();
    this.page.loading = false;
  }

  @Override
  public final void doWhenSuccess(ResponseApp response, String json)
  {
    // A null or empty app list changes nothing, not even the refresh indicator or the loading
    // flag.
    if ((response.apps != null) && (response.apps.size() > 0))
    {
      PrefUtil.putString("yyh_applist", json);
      FragCenterMainFeaturePage.applyResponse(this.page, json, false);
      FragCenterMainFeaturePage.displayList(this.page);
    }
  }
}
