/*
 * Click handler for the payment tab, mirroring the income tab. The second title gets the white
 * text, the summary area is shown and the label reset, then the current account's payments are
 * requested and a payment event is logged.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.selrovan.usersdk.FragCenterPay;
import com.selrovan.util.Res;
import com.tendcloud.tenddata.LYPlatformAnalytics;

public final class PayPaymentTabClick
  implements View.OnClickListener
{
  final FragCenterPay page;

  public PayPaymentTabClick(FragCenterPay page)
  {
    this.page = page;
  }

  @Override
  public final void onClick(View view)
  {
    FragCenterPay.getFirstTitle(this.page).setBackgroundResource(Res.getValue("drawable", "yyh_set_text_view_bg1"));
    FragCenterPay.getSecondTitle(this.page).setBackgroundResource(Res.getValue("drawable", "yyh_set_text_view_bg"));
    FragCenterPay.getFirstTitle(this.page).setTextColor(this.page.getResources().getColor(Res.getValue("color", "yyh_title_text_color")));
    FragCenterPay.getSecondTitle(this.page).setTextColor(Color.parseColor("#FFFFFF"));
    FragCenterPay.getAboveLayout(this.page).setVisibility(View.VISIBLE);
    // The area is shown before the label changes, the reverse of the income tab, and both end in
    // the same state.
    FragCenterPay.getMoreView(this.page).setText("更多详情");
    this.page.getPayPayment(FragCenterPay.getCurrentAccount(this.page));
    LYPlatformAnalytics.onEvent("FragCenterPay_payment", FragCenterPay.getItemMap(this.page));
  }
}
