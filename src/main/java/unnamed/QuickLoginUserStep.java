/*
 * Quick-login step that, on success, fills the activity's username input with the returned
 * account's user name; it sends no login itself.
 */
package unnamed;

import com.selrovan.model.QuickLoginStep;
import com.selrovan.usersdk.Account;
import com.selrovan.usersdk.YYHLoginActivity;

public final class QuickLoginUserStep implements QuickLoginStep {

    final YYHLoginActivity activity;

    public QuickLoginUserStep(YYHLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void doWhenSuccess(Account account) {
        YYHLoginActivity.getUsernameInput(this.activity).setText(account.userName);
    }
}
