/*
 * Handles a pick in the expiry-year dialog. It marks the year as chosen, logs the event, stores
 * the picked year's short form and its index in the CardPayForm, masks the shown value and closes
 * the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.umpay.quickpay.CardPayForm;
import com.umpay.quickpay.EventLogger;
import com.umpay.quickpay.LogTags;

public final class YearChoiceListener
  implements DialogInterface.OnClickListener
{
  final CardPayForm payPanel;
  final String[] years;

  public YearChoiceListener(CardPayForm payPanel, String[] years)
  {
    this.payPanel = payPanel;
    this.years = years;
  }

  public final void onClick(DialogInterface dialog, int which) {
    CardPayForm.setYearSelected(this.payPanel, Boolean.valueOf(true));
    // Refreshes the form state only while the stored index is still -1, which is before the first
    // pick stores one.
    if (CardPayForm.getYearIndex(this.payPanel) == -1) {
      CardPayForm.updateFormState(this.payPanel);
    }
    EventLogger.logEventWithMessage(this.payPanel.activity, LogTags.tagOf(CardPayForm.class), "10100011", "年", true);
    // substring(2) drops the first two characters, so a four-digit year keeps its last two digits;
    // an entry shorter than two characters would throw.
    CardPayForm.setExpiryYear(this.payPanel, this.years[which].substring(2));
    CardPayForm.setYearIndex(this.payPanel, which);
    CardPayForm.getYearView(this.payPanel).setText("**");
    dialog.dismiss();
  }
}
