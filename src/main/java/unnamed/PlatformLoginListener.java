/*
 * Receives the RenrenAuthHelper result. On completion it passes the access_token and expires_in
 * strings from the bundle to YYHLoginActivity.loginWithRenren; the other callbacks take no action.
 */
package unnamed;

import android.os.Bundle;

import com.selrovan.usersdk.AuthLoginListener;
import com.selrovan.usersdk.YYHLoginActivity;

final class PlatformLoginListener implements AuthLoginListener {
    final PlatformLoginClickListener owner;

    PlatformLoginListener(PlatformLoginClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onException(String msg) {
    }

    @Override
    public final void onError(String value) {
    }

    @Override
    public final void onComplete(Bundle bundle) {
        // A missing key yields a null string from getString, and that null is passed on unchecked.
        YYHLoginActivity.loginWithRenren(owner.activity,
                bundle.getString("access_token"),
                bundle.getString("expires_in")
        );
    }

    @Override
    public final void onCancel() {
    }
}
