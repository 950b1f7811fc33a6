/*
 * Handles a successful switch-user reply. It builds the new Account from the JSON and records its
 * user id and ticket on the account entity. It then persists the entity, updates the application's
 * appid-to-account record and notifies the host. Finally it shows the new account and closes the
 * center if the entity requests that. Error and failure replies do nothing.
 */
package unnamed;

import android.net.Uri;

import com.selrovan.model.NetCallback;
import com.selrovan.store.CALLEntity;
import com.selrovan.usersdk.Account;
import com.selrovan.usersdk.AccountManager;
import com.selrovan.usersdk.FragCenterFirstPage;
import com.selrovan.usersdk.SDKApplication;
import com.selrovan.util.GlobalUtil;
import com.selrovan.util.JsonUtil;

import org.json.JSONObject;

public final class ChangeUserCallback
    implements NetCallback
{

    public ChangeUserCallback(FragCenterFirstPage fragcenterfirstpage)
    {
        page = fragcenterfirstpage;
    }

    @Override
    public final void doWhenError(String s)
    {
    }

    @Override
    public final void doWhenFailed(String s)
    {
    }

    @Override
    public final void doWhenSuccess(JSONObject jsonobject)
    {
        // The old account is kept because the change URI and the change parameters are both built
        // from the old account and the new reply.
        Account previousAccount = page.account;
        Account account = JsonUtil.getAccount(jsonobject);
        page.account = account;
        page.accountCenter.accountEntity.lastAccId = account.strUserId;
        page.accountCenter.accountEntity.lastAccTicket = account.ticket;
        AccountManager.addCALLEntity(page.accountCenter.accountEntity);
        SDKApplication.getInstance().putAppidAndAccount(page.accountCenter.accountEntity, page.account);
        // jarVersion selects the notification path: 42564 sends a content change on a URI, and
        // 42565 calls GlobalUtil.handleAccountChange. Any other value notifies neither way, though
        // the account is still stored and shown.
        if(page.accountCenter.accountEntity != null && page.accountCenter.accountEntity.jarVersion == 42564L)
        {
            Uri changeUserUri = CALLEntity.getChangeUserUri(page.accountCenter.accountEntity, previousAccount, jsonobject);
            // No change is sent when no URI can be built or the page is no longer added.
            if(changeUserUri != null && page.isAdded())
                page.accountCenter.getContentResolver().notifyChange(changeUserUri, null);
        } else
        if(page.accountCenter.accountEntity != null && page.accountCenter.accountEntity.jarVersion == 42565L)
            GlobalUtil.handleAccountChange(page.accountCenter, CALLEntity.getChangeUserParam(page.accountCenter.accountEntity, previousAccount, jsonobject));
        page.showAccount(page.account);
        // Result -1 is Activity.RESULT_OK.
        if(page.accountCenter.accountEntity.isChangeUserCloseActivity)
            page.accountCenter.finishWithResult(-1);
    }

    final FragCenterFirstPage page;
}
