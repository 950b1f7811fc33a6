/*
 * Callback for a pull-to-refresh app request. A non-empty reply is cached, the refresh indicator
 * ends, and the data is applied with the true flag. The footer is then removed when all is loaded,
 * or re-added when more remain and none is attached. Any other outcome only ends the refresh
 * indicator.
 */
package unnamed;

import com.selrovan.model.ResponseApp;
import com.selrovan.model.intf.StepInterface;
import com.selrovan.usersdk.FragCenterMainFeaturePage;
import com.selrovan.util.Log;
import com.selrovan.util.PrefUtil;

final class MainFeatureRefreshCallback
  implements StepInterface.CenterGetAppsStep
{
  final MainFeatureRefreshListener parent;

  MainFeatureRefreshCallback(MainFeatureRefreshListener parent)
  {
    this.parent = parent;
  }

  @Override
  public final void doWhenFailed()
  {
    this.parent.page.listView.onRefreshComplete();
  }

  @Override
  public final void doWhenSuccess(ResponseApp response, String json)
  {
    if ((response.apps != null) && (response.apps.size() > 0))
    {
      Log.i("yyh_account", "refresh app lists");
      PrefUtil.putString("yyh_applist", json);
      this.parent.page.listView.onRefreshComplete();
      FragCenterMainFeaturePage.applyResponse(this.parent.page, json, true);
      // The footer-count check keeps the same footer from being added twice across repeated
      // refreshes.
      if (this.parent.page.allLoaded)
        this.parent.page.listView.removeFooterView(this.parent.page.footerView);
      else if (this.parent.page.listView.getFooterViewsCount() == 0)
        this.parent.page.listView.addFooterView(this.parent.page.footerView);
    }
    else
      this.parent.page.listView.onRefreshComplete();
  }
}
