/*
 * Step callback that on success hides area 1, refreshes the account view, clears initialized and
 * sets needUriTransOnBackPress; failure does nothing.
 */
package unnamed;

import com.selrovan.model.intf.StepInterface;
import com.selrovan.usersdk.FragCenterFirstPage;

public final class FirstPageStepOneCallback
  implements StepInterface.CenterSimpleStep
{
  final FragCenterFirstPage page;

  public FirstPageStepOneCallback(FragCenterFirstPage page)
  {
    this.page = page;
  }

  @Override
  public final void doWhenFailed()
  {
  }

  @Override
  public final void doWhenSuccess()
  {
    FragCenterFirstPage.hideArea(this.page, 1);
    FragCenterFirstPage.refreshAccountView(this.page, this.page.account);
    // The flags change after the refresh, so refreshAccountView still runs with the earlier
    // initialized value.
    this.page.initialized = false;
    this.page.needUriTransOnBackPress = true;
  }
}
