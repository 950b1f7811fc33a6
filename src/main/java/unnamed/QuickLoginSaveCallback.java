/*
 * On a successful quick-login request, parses the account from the response, applies its user name
 * to the activity's direct login and saves that name under the pref_call_quick preference. Failure
 * and error are ignored.
 */
package unnamed;

import com.selrovan.model.NetCallback;
import com.selrovan.usersdk.Account;
import com.selrovan.usersdk.YYHLoginActivity;
import com.selrovan.util.JsonUtil;
import com.selrovan.util.PrefUtil;

import org.json.JSONObject;

public final class QuickLoginSaveCallback implements NetCallback {

    final YYHLoginActivity activity;

    public QuickLoginSaveCallback(YYHLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void doWhenSuccess(JSONObject response) {
        Account account = JsonUtil.getAccount(response);
        YYHLoginActivity.applyDirectLogin(this.activity, account.userName);
        PrefUtil.putString("pref_call_quick", account.userName);
    }

    @Override
    public final void doWhenFailed(String msg) {
    }

    @Override
    public final void doWhenError(String msg) {
    }
}
