/*
 * Opens the destination for a tapped user-center item. The view tag indexes the adapter's NavNode
 * list. Nodes with a center_click page launch YYHAccountCenter at that page and close the toolbar
 * activity, and other nodes open AccountManager's web view. In both cases an analytics event named
 * after the node text is logged.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.selrovan.usersdk.AccountManager;
import com.selrovan.usersdk.NavNode;
import com.selrovan.usersdk.YYHAccountCenter;
import com.selrovan.usersdk.YYHToolbarActivity;
import com.tendcloud.tenddata.LYPlatformAnalytics;

/**
 * The onClick callback of user center item click
 */
public final class NavItemClickListener implements View.OnClickListener {
    final YYHToolbarActivity.NavAdapter host;

    public NavItemClickListener(YYHToolbarActivity.NavAdapter adapter) {
        host = adapter;
    }

    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        if (tag != null) {
            // A non-numeric tag throws here, and an index past the end of the node list throws
            // from get.
            int idx = Integer.parseInt(tag.toString());
            NavNode nd = (NavNode) YYHToolbarActivity.NavAdapter.getNavNodes().get(idx);
            //items with an account center page open it, the others are handled by AccountManager
            if(nd.center_click != -1) {
                Intent intent = new Intent(host.activity, YYHAccountCenter.class);
                intent.putExtras(host.extras);
                intent.putExtra("startPage", nd.center_click);
                host.activity.startActivity(intent);
                // Finishing right after starting the account center keeps the toolbar activity
                // from staying behind it.
                host.activity.finish();
            } else {
                AccountManager.openWebView(host.activity, host.entity);
            }
            LYPlatformAnalytics.onEvent("YYHToolbarActivity_"+nd.text+"_click", null);
        }
    }
}
