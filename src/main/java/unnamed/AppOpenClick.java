/*
 * Click handler that launches an installed app by package name and logs an open event.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.selrovan.model.AppAsset;
import com.selrovan.usersdk.FragCenterMainFeaturePage;
import com.tendcloud.tenddata.LYPlatformAnalytics;

public final class AppOpenClick
  implements View.OnClickListener
{
  final FragCenterMainFeaturePage.AppListAdapter parent;
  final AppAsset asset;

  public AppOpenClick(FragCenterMainFeaturePage.AppListAdapter parent, AppAsset asset)
  {
    this.parent = parent;
    this.asset = asset;
  }

  @Override
  public final void onClick(View view)
  {
    // The package manager gives null when it finds no launch activity for the package.
    Intent intent = this.parent.page.getActivity().getPackageManager().getLaunchIntentForPackage(this.asset.packageName);
    // Returning early also skips the analytics event, so only launches that start are counted.
    if (intent == null) return;
    this.parent.page.startActivity(intent);
    LYPlatformAnalytics.onEvent("精品打开", this.parent.getContentMap());
  }
}
