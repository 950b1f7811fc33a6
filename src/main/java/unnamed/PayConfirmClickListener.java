/*
 * On click, ends the PaySuccessPage's activity with result code "0000" and the payment-success
 * message.
 */
package unnamed;

import android.view.View;

import com.umpay.quickpay.PaySuccessPage;

public final class PayConfirmClickListener
  implements View.OnClickListener
{
  final PaySuccessPage host;

  public PayConfirmClickListener(PaySuccessPage host)
  {
    this.host = host;
  }

  public final void onClick(View v)
  {
    this.host.activity.finishWithResult("0000", " 支付成功");
  }
}
