/*
 * Logs the current account out of the host. It marks the account entity as logged out and notifies
 * the host the way its jarVersion selects. It then persists the entity and closes the account
 * center with result -1, which is RESULT_OK.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.selrovan.store.CALLEntity;
import com.selrovan.usersdk.AccountManager;
import com.selrovan.usersdk.FragCenterFirstPage;
import com.selrovan.util.GlobalUtil;

public final class LogoutClickListener
    implements android.view.View.OnClickListener
{

    public LogoutClickListener(FragCenterFirstPage fragcenterfirstpage)
    {
        page = fragcenterfirstpage;
    }

    @Override
    public final void onClick(View view)
    {
        Uri logoutUri = CALLEntity.getLogoutUri(page.accountCenter.accountEntity);
        // When no logout URI can be built, the click does nothing, and the entity is not even
        // marked as logged out.
        if(logoutUri == null)
            return;
        page.accountCenter.accountEntity.isLogout = true;
        // 42564 sends a content change on the logout URI and 42565 calls
        // GlobalUtil.handleAccountChange. Other values skip notification but still persist and
        // close.
        if(page.accountCenter.accountEntity != null && page.accountCenter.accountEntity.jarVersion == 42564L)
        {
            if(page.isAdded())
                page.accountCenter.getContentResolver().notifyChange(logoutUri, null);
        } else
        if(page.accountCenter.accountEntity != null && page.accountCenter.accountEntity.jarVersion == 42565L)
            GlobalUtil.handleAccountChange(page.accountCenter, CALLEntity.getLogoutParam(page.accountCenter.accountEntity));
        AccountManager.addCALLEntity(page.accountCenter.accountEntity);
        page.accountCenter.finishWithResult(-1);
    }

    final FragCenterFirstPage page;
}
