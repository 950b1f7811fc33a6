/*
 * Opens the pay activity for the account center's entity the same way PayAccountClick does, and
 * also logs a charge event with the page's item map.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.AccountManager;
import com.selrovan.usersdk.FragCenterPay;
import com.tendcloud.tenddata.LYPlatformAnalytics;

public final class PayChargeClick
  implements View.OnClickListener
{
  final FragCenterPay page;

  public PayChargeClick(FragCenterPay page)
  {
    this.page = page;
  }

  @Override
  public final void onClick(View view)
  {
    AccountManager.openPayActivity(this.page.getActivity(), this.page.accountCenter.accountEntity);
    // The event is logged after the activity start call returns.
    LYPlatformAnalytics.onEvent("FragCenterPay_charge_down", FragCenterPay.getItemMap(this.page));
  }
}
