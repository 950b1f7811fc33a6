/*
 * Handles login with a saved ticket. Success records the returned account on cpEntity as the last
 * account, registers it, closes the ticket dialog and finishes with the response. Failure builds
 * the normal login layout, logs two analytics events, marks the ticket as failed and flags
 * cpEntity as logged out. Error closes the dialog and finishes with the msg text itself as the
 * result.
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
import com.tendcloud.tenddata.LYPlatformAnalytics;

import org.json.JSONObject;

public final class TicketLoginCallback implements NetCallback {

    final YYHLoginActivity activity;

    public TicketLoginCallback(YYHLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void doWhenSuccess(JSONObject response) {
        Account account = JsonUtil.getAccount(response);
        // Unlike LoginResultCallback, only the last-account fields are set here; accId and
        // accTicket keep their values, and storeTicket2SD is not called.
        this.activity.cpEntity.lastAccId = account.strUserId;
        this.activity.cpEntity.lastAccTicket = account.ticket;
        this.activity.cpEntity.isLogout = false;
        AccountManager.addCALLEntity(this.activity.cpEntity);
        SDKApplication.getInstance().putAppidAndAccount(this.activity.cpEntity, account);
        GlobalUtil.dismissTickLoginDialog();
        Log.d("ycl_ticket_login", "success", hashCode(), YYHLoginActivity.getActivity(this.activity).hashCode());
        YYHLoginActivity.finishWithResult(this.activity, response.toString());
    }

    @Override
    public final void doWhenFailed(String msg) {
        YYHLoginActivity.initLayout(this.activity);
        LYPlatformAnalytics.onEvent("ticket_fail", this.activity.analyticsParams);
        LYPlatformAnalytics.onEvent("ticket_fail_ui", this.activity.analyticsParams);
        YYHLoginActivity.markTicketFailed(this.activity);
        this.activity.cpEntity.isLogout = true;
        GlobalUtil.dismissTickLoginDialog();
        Log.d("ycl_ticket_login", "failed");
    }

    @Override
    public final void doWhenError(String msg) {
        GlobalUtil.dismissTickLoginDialog();
        Log.d("ycl_ticket_login", "error");
        // On this path msg, not a JSON response, becomes the finish result.
        YYHLoginActivity.finishWithResult(this.activity, msg);
    }
}
