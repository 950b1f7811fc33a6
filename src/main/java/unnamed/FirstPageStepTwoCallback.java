/*
 * Step callback that on success hides area 2, refreshes the account view with the page account and
 * sets needUriTransOnBackPress.
 */
package unnamed;

import com.selrovan.model.intf.StepInterface;
import com.selrovan.usersdk.FragCenterFirstPage;

public final class FirstPageStepTwoCallback
  implements StepInterface.CenterSimpleStep
{
  final FragCenterFirstPage page;

  public FirstPageStepTwoCallback(FragCenterFirstPage page)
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
    FragCenterFirstPage.hideArea(this.page, 2);
    FragCenterFirstPage.refreshAccountView(this.page, this.page.account);
    // Unlike step one, initialized is left unchanged here.
    this.page.needUriTransOnBackPress = true;
  }
}
