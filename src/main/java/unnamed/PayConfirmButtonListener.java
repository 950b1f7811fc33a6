/*
 * On click, closes the host panel's activity with result code "0000" and the payment-success
 * message.
 */
package unnamed;

import android.view.View;

import com.umpay.quickpay.PaySuccessPanel;

public final class PayConfirmButtonListener
  implements View.OnClickListener
{
  final PaySuccessPanel host;

  public PayConfirmButtonListener(PaySuccessPanel host)
  {
    this.host = host;
  }

  public final void onClick(View v)
  {
    this.host.activity.finishWithResult("0000", " 支付成功");
  }
}
