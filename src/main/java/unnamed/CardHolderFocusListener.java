/*
 * Keeps the card-holder field of a CardPayForm in step with its focus. Gaining focus wipes a
 * masked value, logs an event, hides the error tip and shows the clear button only when text
 * remains. Losing focus shows the tip when validation fails and always hides the clear button.
 */
package unnamed;

import android.view.View;

import com.umpay.quickpay.CardPayForm;
import com.umpay.quickpay.EventLogger;
import com.umpay.quickpay.LogTags;

public final class CardHolderFocusListener
  implements View.OnFocusChangeListener
{
  final CardPayForm payPanel;

  public CardHolderFocusListener(CardPayForm payPanel)
  {
    this.payPanel = payPanel;
  }

  public final void onFocusChange(View view, boolean hasFocus)
  {
    if (hasFocus) {
      // Any asterisk counts as masking, so the value is wiped from both the input and the order's
      // pay info together.
      if (CardPayForm.getCardHolderInput(this.payPanel).getText().toString().contains("*")) {
        CardPayForm.getCardHolderInput(this.payPanel).setText("");
        CardPayForm.getPayOrder(this.payPanel).getPayInfoBean().setCardHolder("");
      }
      EventLogger.logEvent(this.payPanel.activity, LogTags.tagOf(CardPayForm.class), "10100007", true);
      CardPayForm.getCardHolderTip(this.payPanel).setVisibility(View.GONE);

      // Visibility 8 equals View.GONE, which was set just above, so this reduces to whether the
      // field has text.
      if ((CardPayForm.getCardHolderTip(this.payPanel).getVisibility() == 8) && (CardPayForm.hasText(CardPayForm.getCardHolderInput(this.payPanel))))
        CardPayForm.getCardHolderClear(this.payPanel).setVisibility(View.VISIBLE);
    }
    else
    {
      if (!CardPayForm.isCardHolderValid(this.payPanel)) {
        CardPayForm.getCardHolderTip(this.payPanel).setVisibility(View.VISIBLE);
      }
      else {
        CardPayForm.getCardHolderTip(this.payPanel).setVisibility(View.GONE);
      }
      CardPayForm.getCardHolderClear(this.payPanel).setVisibility(View.GONE);
    }
  }
}
