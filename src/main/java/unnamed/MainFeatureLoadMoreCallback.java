/*
 * Callback for a next-page app request started by MainFeatureLoadMoreTask, which reaches the page
 * through the task and then the adapter. Either result clears refreshing, and success appends the
 * reply and removes the footer once the page reports allLoaded.
 */
package unnamed;

import com.selrovan.model.ResponseApp;
import com.selrovan.model.intf.StepInterface;
import com.selrovan.usersdk.FragCenterMainFeaturePage;

final class MainFeatureLoadMoreCallback
  implements StepInterface.CenterGetAppsStep
{
  final MainFeatureLoadMoreTask parent;

  MainFeatureLoadMoreCallback(MainFeatureLoadMoreTask parent)
  {
    this.parent = parent;
  }

  @Override
  public final void doWhenFailed()
  {
    this.parent.parent.page.refreshing = false;
  }

  @Override
  public final void doWhenSuccess(ResponseApp response, String json)
  {
    this.parent.parent.page.refreshing = false;
    // Unlike a refresh, load-more replies are not written to the yyh_applist cache.
    FragCenterMainFeaturePage.applyResponse(this.parent.parent.page, json, false);
    if (this.parent.parent.page.allLoaded)
      this.parent.parent.page.listView.removeFooterView(this.parent.parent.page.footerView);
  }
}
