/*
 * Completes a login. On success it copies the user id and ticket into cpEntity as both the current
 * and the last account, stores the ticket, and registers the entity with AccountManager and
 * SDKApplication. It then either finishes with the raw response or, when continue-ticket-login is
 * set, keeps the response and moves to page 6. Failure and error only log and toast the message.
 */
package unnamed;

import com.selrovan.model.NetCallback;
import com.selrovan.usersdk.Account;
import com.selrovan.usersdk.AccountManager;
import com.selrovan.usersdk.SDKApplication;
import com.selrovan.usersdk.YYHLoginActivity;
import com.selrovan.util.GlobalUtil;
import com.selrovan.util.JsonUtil;
import com.selrovan.util.Log;

import org.json.JSONObject;

public final class LoginResultCallback implements NetCallback {

    final YYHLoginActivity activity;

    public LoginResultCallback(YYHLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void doWhenSuccess(JSONObject response) {
        Log.msg("ycl_login", "success");
        Account account = JsonUtil.getAccount(response);
        this.activity.cpEntity.lastAccId = account.strUserId;
        this.activity.cpEntity.lastAccTicket = account.ticket;
        this.activity.cpEntity.accId = account.strUserId;
        this.activity.cpEntity.accTicket = account.ticket;
        // isLogout is cleared before addCALLEntity, so the entity is added in its logged-in state.
        this.activity.cpEntity.isLogout = false;

        SDKApplication.storeTicket2SD(account.ticket);
        AccountManager.addCALLEntity(this.activity.cpEntity);
        // cpinfo is sent only when AccountManager allows it for this entity, and the login
        // continues either way.
        if (AccountManager.canSendCpinfo(this.activity.cpEntity)) {
            this.activity.net.sendCpinfo(YYHLoginActivity.getActivity(this.activity), this.activity.cpEntity);
        }
        SDKApplication.getInstance().putAppidAndAccount(this.activity.cpEntity, account);
        // The flag is reset before the response is stored, so the next successful login finishes
        // directly; the stored JSON is later used by PhoneInfoCallback or button code 110.
        if (!YYHLoginActivity.isContinueTicketLogin(this.activity)) {
            YYHLoginActivity.finishWithResult(this.activity, response.toString());
        } else {
            YYHLoginActivity.setContinueTicketLogin(this.activity, false);
            YYHLoginActivity.setExtraJson(this.activity, response);
            YYHLoginActivity.navigateTo(this.activity, YYHLoginActivity.getCurrentPage(this.activity), 6);
        }
    }

    @Override
    public final void doWhenFailed(String msg) {
        Log.msg("ycl_login", msg);
        GlobalUtil.showToast(YYHLoginActivity.getActivity(this.activity), msg);
    }

    @Override
    public final void doWhenError(String msg) {
        Log.msg("ycl_login", msg);
        GlobalUtil.showToast(YYHLoginActivity.getActivity(this.activity), msg);
    }
}
