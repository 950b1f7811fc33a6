/*
 * Starts the WeiboAuthHelper login flow with a WeiboLoginListener that reports the token back
 * through this listener's activity.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.YYHLoginActivity;
import com.tendcloud.tenddata.LYPlatformAnalytics;

import java.util.Map;

/**
 * A generic listener attached to the "login with Weibo" button
 */
public final class WeiboLoginClickListener implements View.OnClickListener {
    final YYHLoginActivity activity;
    final Map eventParams;

    public WeiboLoginClickListener(YYHLoginActivity activity, Map eventParams) {
        this.activity = activity;
        this.eventParams = eventParams;
    }

    @Override
    public final void onClick(View view) {
        WeiboAuthHelper.getInstance();
        WeiboAuthHelper.showLogin(YYHLoginActivity.getActivity(activity), new WeiboLoginListener(this));
        // The event is logged when the login flow is requested, before any result, so it counts
        // attempts rather than successful logins.
        LYPlatformAnalytics.onEvent("YYHLogin_微博登录", eventParams);
    }
}
