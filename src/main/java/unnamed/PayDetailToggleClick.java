/*
 * Click handler for the pay page's details control. It logs an event named after the control's
 * current text, then goes back if the page can. Otherwise it clears the selection, hides the
 * summary area, relabels the control, merges any extra records for a known account into the main
 * list, and refreshes the adapter.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.FragCenterPay;
import com.tendcloud.tenddata.LYPlatformAnalytics;

import java.util.ArrayList;

public final class PayDetailToggleClick
  implements View.OnClickListener
{
  final FragCenterPay page;

  public PayDetailToggleClick(FragCenterPay page)
  {
    this.page = page;
  }

  @Override
  public final void onClick(View view)
  {
    // The event name uses the label before it changes, i.e. FragCenterPay_ followed by the current
    // text.
    LYPlatformAnalytics.onEvent("FragCenterPay_" + FragCenterPay.getMoreView(this.page).getText(), FragCenterPay.getItemMap(this.page));
    if (this.page.canBack())
    {
      this.page.goBack();
      return;
    }
    // -1 clears the selection, and the summary area is hidden.
    FragCenterPay.setSelectedPosition(this.page, -1);
    FragCenterPay.getAboveLayout(this.page).setVisibility(View.GONE);
    FragCenterPay.getMoreView(this.page).setText("收起详情");
    FragCenterPay.setCurrentAccount(this.page, this.page.account);
    if (FragCenterPay.getCurrentAccount(this.page) != null)
    {
      // A null list is replaced by an empty one so the addAll and size calls below have a list.
      if (FragCenterPay.getPayList(this.page) == null)
        FragCenterPay.setPayList(this.page, new ArrayList());
      if (FragCenterPay.getExtraPayList(this.page) != null)
      {
        // Extra records are appended and then dropped, so a later click does not add them again.
        FragCenterPay.getPayList(this.page).addAll(FragCenterPay.getExtraPayList(this.page));
        FragCenterPay.setExtraPayList(this.page, null);
      }
      // The offset ends as the merged list's size, e.g. 10 held plus 5 extra gives 15.
      FragCenterPay.setOffset(this.page, FragCenterPay.getPayList(this.page) == null ? 0 : FragCenterPay.getPayList(this.page).size());
      FragCenterPay.setOffset(this.page, FragCenterPay.getPayList(this.page).size());
      // A true loading flag is one of the conditions PayLoadMoreTouchListener needs before it
      // fetches more.
      this.page.loading = true;
      FragCenterPay.getPayRecordAdapter(this.page).notifyDataSetChanged();
    }
  }
}
