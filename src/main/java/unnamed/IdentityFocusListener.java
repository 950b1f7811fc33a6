/*
 * Drives the identity-number field of a CardPayForm on focus changes. On focus it wipes a masked
 * value from the field and the pay info, logs an event, clicks the field in touch mode, hides the
 * tip and shows the clear button if text remains. On blur it shows the tip only for an invalid
 * value and hides the clear button.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.umpay.quickpay.CardPayForm;
import com.umpay.quickpay.EventLogger;
import com.umpay.quickpay.LogTags;

public final class IdentityFocusListener
  implements View.OnFocusChangeListener
{
  final CardPayForm payPanel;

  public IdentityFocusListener(CardPayForm payPanel)
  {
    this.payPanel = payPanel;
  }

  public final void onFocusChange(View view, boolean hasFocus)
  {
    if (hasFocus) {
      if (CardPayForm.getIdentityInput(this.payPanel).getText().toString().contains("*")) {
        CardPayForm.getIdentityInput(this.payPanel).setText("");
        CardPayForm.getPayOrder(this.payPanel).getPayInfoBean().setIdentityCode("");
      }

      EventLogger.logEvent(this.payPanel.activity, LogTags.tagOf(CardPayForm.class), "10100009", true);

      // The cast requires this listener to be set on an EditText; in touch mode the field's click
      // handling runs as soon as focus arrives.
      if (view.isInTouchMode()) {
        ((EditText)view).performClick();
      }

      CardPayForm.getIdentityTip(this.payPanel).setVisibility(View.GONE);
      // View.GONE is 8 and was just set, so only the text test decides.
      if ((CardPayForm.getIdentityTip(this.payPanel).getVisibility() == 8) && (CardPayForm.hasText(CardPayForm.getIdentityInput(this.payPanel))))
        CardPayForm.getIdentityClear(this.payPanel).setVisibility(View.VISIBLE);
    }
    else
    {
      if (!CardPayForm.isIdentityValid(this.payPanel)) {
        CardPayForm.getIdentityTip(this.payPanel).setVisibility(View.VISIBLE);
      }
      else {
        CardPayForm.getIdentityTip(this.payPanel).setVisibility(View.GONE);
      }
      CardPayForm.getIdentityClear(this.payPanel).setVisibility(View.GONE);
    }
  }
}
