/*
 * Starts the QqAuthHelper login flow with a QqLoginListener that reports the token back through
 * this listener's activity.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.YYHLoginActivity;
import com.tendcloud.tenddata.LYPlatformAnalytics;

import java.util.Map;

/**
 * A generic listener attached to the "login with QQ" button
 */
public final class QqLoginClickListener implements View.OnClickListener {
    final YYHLoginActivity activity;
    final Map eventParams;

    public QqLoginClickListener(YYHLoginActivity activity, Map eventParams) {
        this.activity = activity;
        this.eventParams = eventParams;
    }

    @Override
    public final void onClick(View view) {
        QqAuthHelper.getInstance();
        QqAuthHelper.showLogin(YYHLoginActivity.getActivity(activity), new QqLoginListener(this));
        // The event is logged as soon as the login flow is requested, before any result arrives,
        // so it counts attempts rather than successful logins.
        LYPlatformAnalytics.onEvent("YYHLogin_qq登录", eventParams);
    }
}
