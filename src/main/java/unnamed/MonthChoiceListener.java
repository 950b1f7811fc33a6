/*
 * Handles a pick in the expiry-month dialog. It marks the month as chosen, logs the event, stores
 * the picked month and its index in the CardPayForm, shows asterisks in place of the value and
 * closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.umpay.quickpay.CardPayForm;
import com.umpay.quickpay.EventLogger;
import com.umpay.quickpay.LogTags;

public final class MonthChoiceListener
  implements DialogInterface.OnClickListener
{
  final CardPayForm payPanel;
  final String[] months;

  public MonthChoiceListener(CardPayForm payPanel, String[] months)
  {
    this.payPanel = payPanel;
    this.months = months;
  }

  public final void onClick(DialogInterface dialog, int which) {
    CardPayForm.setMonthSelected(this.payPanel, Boolean.valueOf(true));
    // The index is replaced below, so after the first pick it is no longer -1 and this refresh is
    // skipped; when it does run, it runs before the new index is stored.
    if (CardPayForm.getMonthIndex(this.payPanel) == -1) {
      CardPayForm.updateFormState(this.payPanel);
    }
    EventLogger.logEventWithMessage(this.payPanel.activity, LogTags.tagOf(CardPayForm.class), "10100011", "月", true);
    CardPayForm.setExpiryMonth(this.payPanel, this.months[which]);
    CardPayForm.setMonthIndex(this.payPanel, which);
    // The view shows asterisks rather than the month picked.
    CardPayForm.getMonthView(this.payPanel).setText("**");
    dialog.dismiss();
  }
}
