/*
 * Click handler that opens an app's APK download link with any handler of a VIEW intent, then logs
 * a download event.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selrovan.model.AppAsset;
import com.selrovan.usersdk.FragCenterMainFeaturePage;
import com.selrovan.util.GlobalUtil;
import com.tendcloud.tenddata.LYPlatformAnalytics;

public final class AppDownloadClick
  implements View.OnClickListener
{
  final FragCenterMainFeaturePage.AppListAdapter parent;
  final AppAsset asset;

  public AppDownloadClick(FragCenterMainFeaturePage.AppListAdapter parent, AppAsset asset)
  {
    this.parent = parent;
    this.asset = asset;
  }

  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent();
    intent.setAction("android.intent.action.VIEW");
    // GlobalUtil.appendDownloadUrl combines the asset's apkUrl with the page account's ticket, so
    // that account must be set before a click.
    intent.setData(Uri.parse(GlobalUtil.appendDownloadUrl(this.asset.apkUrl, this.parent.page.account.ticket)));
    // Nothing checks for a handler first, unlike the detail click.
    this.parent.page.startActivity(intent);
    LYPlatformAnalytics.onEvent("精品下载", this.parent.getContentMap());
  }
}
