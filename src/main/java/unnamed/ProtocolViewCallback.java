/*
 * Runs when the protocol popup closes. It logs the close, starts page tracking for the view now on
 * top of the page stack if there is one, and ends tracking for the closed view.
 */
package unnamed;

import android.view.View;

import com.umpay.quickpay.EventLogger;
import com.umpay.quickpay.HelpDialog;
import com.umpay.quickpay.CardPayForm;
import com.umpay.quickpay.LogTags;
import com.umpay.quickpay.ViewClickCallback;

final class ProtocolViewCallback
  implements ViewClickCallback
{
  final ProtocolResponseCallback parent;

  ProtocolViewCallback(ProtocolResponseCallback parent)
  {
    this.parent = parent;
  }

  @Override
  public final void onViewClosed(View oldView) {
    EventLogger.logEvent(HelpDialog.getActivity(this.parent.session), LogTags.tagOf(CardPayForm.class), "10100022", false);
    View newView = HelpDialog.getActivity(this.parent.session).getPageStack().peek();
    // A null top view skips the start call, but the end call below still runs.
    if (newView != null) {
      EventLogger.onPageStart(HelpDialog.getActivity(this.parent.session), LogTags.tagOf(newView.getClass()));
    }
    HelpDialog.getActivity(this.parent.session);
    EventLogger.onPageEnd(LogTags.tagOf(oldView.getClass()));
  }
}
