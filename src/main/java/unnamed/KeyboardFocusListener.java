/*
 * Handles focus for the secure input of a CardPayForm. Focus hides the soft keyboard and the tip;
 * blur shows the tip only when the input is invalid.
 */
package unnamed;

import android.view.View;

import com.umpay.quickpay.CardPayForm;
import com.umpay.quickpay.util.UiUtil;

public final class KeyboardFocusListener
  implements View.OnFocusChangeListener
{
  final CardPayForm payPanel;

  public KeyboardFocusListener(CardPayForm payPanel)
  {
    this.payPanel = payPanel;
  }

  public final void onFocusChange(View view, boolean hasFocus) {
    if (hasFocus) {
      UiUtil.hideSoftKeyboard(this.payPanel.activity);
    }
    else if (!CardPayForm.isSecureInputValid(this.payPanel)) {
      CardPayForm.getSecureInputTip(this.payPanel).setVisibility(View.VISIBLE);
      return;
    }
    // Reached when focus is gained and when focus is lost with a valid value.
    CardPayForm.getSecureInputTip(this.payPanel).setVisibility(View.GONE);
  }
}
