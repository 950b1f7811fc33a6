/*
 * Starts the RenrenAuthHelper login flow for the login activity, passing a PlatformLoginListener
 * that delivers the result back through this listener's activity.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.YYHLoginActivity;

public final class PlatformLoginClickListener implements View.OnClickListener {
    final YYHLoginActivity activity;

    public PlatformLoginClickListener(YYHLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RenrenAuthHelper.getInstance();
        RenrenAuthHelper.showLogin(YYHLoginActivity.getActivity(activity), new PlatformLoginListener(this));
    }
}
