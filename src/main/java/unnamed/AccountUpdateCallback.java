/*
 * Handles the server reply to an account update on the account center's first page. Failure shows
 * the message and closes the progress dialog, and an error only closes the dialog. Success copies
 * the returned ticket into the page's account and account entity, stores both, and shows a success
 * toast.
 */
package unnamed;

import com.selrovan.model.NetCallback;
import com.selrovan.usersdk.Account;
import com.selrovan.usersdk.AccountManager;
import com.selrovan.usersdk.FragCenterFirstPage;
import com.selrovan.usersdk.SDKApplication;
import com.selrovan.util.GlobalUtil;
import com.selrovan.util.JsonUtil;

import org.json.JSONObject;

public final class AccountUpdateCallback
  implements NetCallback
{
  final FragCenterFirstPage page;

  public AccountUpdateCallback(FragCenterFirstPage page)
  {
    this.page = page;
  }

  @Override
  public final void doWhenFailed(String message)
  {
    GlobalUtil.showToast(this.page.accountCenter, message);
    GlobalUtil.dismissDialog();
  }

  @Override
  public final void doWhenSuccess(JSONObject json)
  {
    // hideArea(0) runs before parsing, so the area is hidden even when the reply yields no
    // account.
    FragCenterFirstPage.hideArea(this.page, 0);
    Account account = JsonUtil.getAccount(json);
    // When no account can be parsed, the dialog stays open and no toast appears.
    if (account != null)
    {
      // The ticket goes into the page account and into both the current and last ticket of the
      // entity before the entity is saved.
      this.page.account.ticket = account.ticket;
      this.page.accountCenter.accountEntity.accTicket = account.ticket;
      this.page.accountCenter.accountEntity.lastAccTicket = account.ticket;
      AccountManager.addCALLEntity(this.page.accountCenter.accountEntity);
      SDKApplication.getInstance().putAppidAndAccount(this.page.accountCenter.accountEntity, this.page.account);
      GlobalUtil.showToast(this.page.accountCenter, "修改成功");
      GlobalUtil.dismissDialog();
    }
  }

  @Override
  public final void doWhenError(String message)
  {
    GlobalUtil.dismissDialog();
  }
}
