/*
 * On any click, requests the sub-accounts for the account entity's ticket and hands the reply to
 * SubAccountsStep.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.FragCenterFirstPage;

public final class SubAccountsClickListener
    implements android.view.View.OnClickListener
{

    public SubAccountsClickListener(FragCenterFirstPage fragcenterfirstpage)
    {
        page = fragcenterfirstpage;
    }

    @Override
    public final void onClick(View view)
    {
        page.netClient.sendGetSubAccounts(page.accountCenter.accountEntity.accTicket, new SubAccountsStep(this));
    }

    final FragCenterFirstPage page;
}
