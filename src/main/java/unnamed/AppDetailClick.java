package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selrovan.model.AppAsset;
import com.selrovan.usersdk.FragCenterMainFeaturePage;
import com.tendcloud.tenddata.LYPlatformAnalytics;

public final class AppDetailClick
  implements View.OnClickListener
{
  final FragCenterMainFeaturePage.AppListAdapter parent;
  final AppAsset asset;

  public AppDetailClick(FragCenterMainFeaturePage.AppListAdapter parent, AppAsset asset)
  {
    this.parent = parent;
    this.asset = asset;
  }

  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent();
    intent.setAction("android.intent.action.VIEW");
    intent.setData(Uri.parse("selrovan://appdetail?app_id=" + this.asset.id));
    // 65536 is PackageManager.MATCH_DEFAULT_ONLY, and an empty result means no activity accepts
    // the custom link.
    if (this.parent.page.getActivity().getPackageManager().queryIntentActivities(intent, 65536).size() == 0)
    {
      try
      {
        // The package name fills all three query fields, and if no activity opens the market link
        // the exception is swallowed.
        this.parent.page.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://appdetail?id=" + this.asset.packageName + "&detail=" + this.asset.packageName + "&pname=" + this.asset.packageName)));
      }
      catch (Exception e)
      {
        // ignored when nothing can open the market link
      }
    }
    else
    {
      this.parent.page.startActivity(intent);
    }
    // The event is logged on both paths, including when the market fallback failed.
    LYPlatformAnalytics.onEvent("精品条目点击", this.parent.getContentMap());
  }
}
