/*
 * Click handler that opens the pay activity for the account center's entity, using the fragment's
 * activity as context; it logs no event.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.AccountManager;
import com.selrovan.usersdk.FragCenterPay;

public final class PayAccountClick
  implements View.OnClickListener
{
  final FragCenterPay page;

  public PayAccountClick(FragCenterPay page)
  {
    this.page = page;
  }

  @Override
  public final void onClick(View view)
  {
    AccountManager.openPayActivity(this.page.getActivity(), this.page.accountCenter.accountEntity);
  }
}
