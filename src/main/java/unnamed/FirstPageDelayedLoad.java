/*
 * Runnable that, when run, passes the page's own account field back into the page's showAccount
 * method.
 */
package unnamed;

import com.selrovan.usersdk.FragCenterFirstPage;

public final class FirstPageDelayedLoad
  implements Runnable
{
  final FragCenterFirstPage page;

  public FirstPageDelayedLoad(FragCenterFirstPage page)
  {
    this.page = page;
  }

  @Override
  public final void run()
  {
    this.page.showAccount(this.page.account);
  }
}
