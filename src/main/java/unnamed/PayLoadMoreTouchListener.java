/*
 * Touch listener that loads more income records while the user drags near the end of the record
 * list; it never consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.selrovan.usersdk.FragCenterPay;

public final class PayLoadMoreTouchListener
  implements View.OnTouchListener
{
  final FragCenterPay page;

  public PayLoadMoreTouchListener(FragCenterPay page)
  {
    this.page = page;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    // Action 2 is ACTION_MOVE. Example: with 20 records and last visible position 18 the gap is 2,
    // within the limit, so with a load count of 35 and loading true more are fetched.
    if ((event.getAction() == 2) && (this.page.canBack()) && (FragCenterPay.getPayList(this.page).size() - FragCenterPay.getRecordList(this.page).getLastVisiblePosition() <= 2) && (FragCenterPay.getPayList(this.page).size() < FragCenterPay.getLoadCount(this.page)) && (this.page.loading))
      FragCenterPay.loadMoreIncome(this.page);
    // Returning false lets the list keep handling the touch.
    return false;
  }
}
