/*
 * Receives the QqAuthHelper result. On completion it passes the bundle's access_token and
 * expires_in strings to YYHLoginActivity.loginWithQQ; the other callbacks take no action.
 */
package unnamed;

import android.os.Bundle;

import com.selrovan.usersdk.AuthLoginListener;
import com.selrovan.usersdk.YYHLoginActivity;

final class QqLoginListener implements AuthLoginListener {
    final QqLoginClickListener owner;

    QqLoginListener(QqLoginClickListener owner) {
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
        YYHLoginActivity.loginWithQQ(owner.activity,
                bundle.getString("access_token"),
                bundle.getString("expires_in")
        );
    }

    @Override
    public final void onCancel() {
    }
}
