/*
 * Click handler for the income tab. It swaps the two titles' backgrounds and text colours so the
 * first title gets the white text, resets the details label and shows the summary area. It then
 * asks the page for the current account's income and logs an income event.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.selrovan.usersdk.FragCenterPay;
import com.selrovan.util.Res;
import com.tendcloud.tenddata.LYPlatformAnalytics;

public final class PayIncomeTabClick
  implements View.OnClickListener
{
  final FragCenterPay page;

  public PayIncomeTabClick(FragCenterPay page)
  {
    this.page = page;
  }

  @Override
  public final void onClick(View view)
  {
    // Resources are looked up by name through Res.getValue, and PayPaymentTabClick uses the same
    // pair the other way round.
    FragCenterPay.getFirstTitle(this.page).setBackgroundResource(Res.getValue("drawable", "yyh_set_text_view_bg"));
    FragCenterPay.getSecondTitle(this.page).setBackgroundResource(Res.getValue("drawable", "yyh_set_text_view_bg1"));
    FragCenterPay.getFirstTitle(this.page).setTextColor(Color.parseColor("#FFFFFF"));
    FragCenterPay.getSecondTitle(this.page).setTextColor(this.page.getResources().getColor(Res.getValue("color", "yyh_title_text_color")));
    FragCenterPay.getMoreView(this.page).setText("更多详情");
    FragCenterPay.getAboveLayout(this.page).setVisibility(View.VISIBLE);
    // The current account is whatever was last set on the page, for example by
    // PayDetailToggleClick.
    this.page.getPayIncome(FragCenterPay.getCurrentAccount(this.page));
    LYPlatformAnalytics.onEvent("FragCenterPay_income", FragCenterPay.getItemMap(this.page));
  }
}
