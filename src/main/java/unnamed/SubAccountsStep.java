/*
 * Shows the fetched sub-account list on the first page. Only doWhenSuccess is defined here, so
 * nothing in this step reacts to a failed request.
 */
package unnamed;

import com.selrovan.model.intf.StepInterface;
import com.selrovan.usersdk.Account;
import com.selrovan.usersdk.FragCenterFirstPage;

import java.util.List;

final class SubAccountsStep
    implements StepInterface.GetSubAccsStep
{

    SubAccountsStep(SubAccountsClickListener subaccountsclicklistener)
    {
        parent = subaccountsclicklistener;
    }

    @Override
    public final void doWhenSuccess(List<Account> list)
    {
        FragCenterFirstPage.showSubAccounts(parent.page, list);
    }

    final SubAccountsClickListener parent;
}
