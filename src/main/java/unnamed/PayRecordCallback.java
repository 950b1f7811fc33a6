/*
 * Receives pages of pay records for the pay fragment. Both failure kinds show a debug toast and
 * hide the footer. Success appends the records and stores the total that PayLoadMoreTouchListener
 * compares against.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.selrovan.model.intf.GetPayRecordStep;
import com.selrovan.usersdk.FragCenterPay;
import com.selrovan.usersdk.PayModel;
import com.selrovan.util.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

public final class PayRecordCallback
  implements GetPayRecordStep
{
  final FragCenterPay page;

  public PayRecordCallback(FragCenterPay page)
  {
    this.page = page;
  }

  @Override
  public final void doWhenFailed(String message)
  {
    // An empty or null message falls back to a fixed text, and the leading digit tells the two
    // failure paths apart.
    if (!TextUtils.isEmpty(message))
      GlobalUtil.showDebugToast(this.page.getActivity(), message);
    else
      GlobalUtil.showDebugToast(this.page.getActivity(), "6访问出错了");
    // The footer is hidden on either failure.
    FragCenterPay.getFooterView(this.page).setVisibility(View.GONE);
  }

  @Override
  public final void doWhenNetFailed(String message)
  {
    if (!TextUtils.isEmpty(message))
      GlobalUtil.showDebugToast(this.page.getActivity(), message);
    else
      GlobalUtil.showDebugToast(this.page.getActivity(), "7访问出错了");
    FragCenterPay.getFooterView(this.page).setVisibility(View.GONE);
  }

  @Override
  public final void doWhenSuccess(List<PayModel> list, int total)
  {
    // Results that arrive when the page cannot go back are dropped, and the footer is left as it
    // was.
    if (this.page.canBack())
    {
      this.page.loading = true;
      if (FragCenterPay.getPayList(this.page) == null)
        FragCenterPay.setPayList(this.page, new ArrayList());
      // The server total becomes loadCount, e.g. a total of 35 lets the touch listener keep
      // loading while fewer than 35 records are held.
      FragCenterPay.setLoadCount(this.page, total);
      // Records are appended rather than replaced, so successive pages build one list.
      FragCenterPay.getPayList(this.page).addAll(list);
      FragCenterPay.getFooterView(this.page).setVisibility(View.GONE);
      FragCenterPay.getPayRecordAdapter(this.page).notifyDataSetChanged();
    }
  }
}
