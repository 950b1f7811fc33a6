/*
 * Handles the reply to a protocol-text request made from a HelpDialog. On code "0000" it stores
 * the text on the activity and pushes a popup showing it onto the page stack, with a
 * ProtocolViewCallback for when the popup closes. Any other code shows the server's message in an
 * alert and logs it. A failed request shows an alert chosen by whether the network is connected.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

import com.umpay.quickpay.EventLogger;
import com.umpay.quickpay.HelpDialog;
import com.umpay.quickpay.CardPayForm;
import com.umpay.quickpay.LoadingDialog;
import com.umpay.quickpay.LogTags;
import com.umpay.quickpay.PopupView;
import com.umpay.quickpay.PopupViewBuilder;
import com.umpay.quickpay.RequestCallback;
import com.umpay.quickpay.util.ResponseParser;
import com.umpay.quickpay.util.UiUtil;

public final class ProtocolResponseCallback
  implements RequestCallback
{
  final HelpDialog session;
  final LoadingDialog progress;

  public ProtocolResponseCallback(HelpDialog session, LoadingDialog progress)
  {
    this.session = session;
    this.progress = progress;
  }

  @Override
  public final void onSuccess(int requestCode, Object response)
  {
    if (HelpDialog.getActivity(this.session).isFinishing()) {
      return;
    }
    // The progress dialog is closed only after both checks pass.
    if (!HelpDialog.isActive(this.session)) {
      return;
    }
    this.progress.close();
    String repStr = ((String)response).replaceAll("\n", "   ");

    Map repMap = ResponseParser.parse(repStr);

    // A reply that cannot be parsed leaves nothing shown beyond the closed progress dialog.
    if (repMap != null) {
      String retCode = (String)repMap.get("retCode");
      String retMsg = (String)repMap.get("retMsg");
      if ("0000".equals(retCode)) {
        String protocols = (String)repMap.get("P400001_protocol");
        if (TextUtils.isEmpty(protocols)) {
          protocols = "";
        }
        // "_n" in the text becomes a real line break, so "A_nB" shows on two lines.
        protocols = protocols.replace("_n", "\n");
        HelpDialog.getActivity(this.session).protocolText = protocols;
        PopupView view = null;
        // Any exception while building or pushing the popup is only printed, which leaves the text
        // stored but not shown.
        try {
          view = new PopupViewBuilder(HelpDialog.getActivity(this.session), protocols).getView();
          HelpDialog.getActivity(this.session).getPageStack().push(view, new ProtocolViewCallback(this));
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        UiUtil.showAlert(HelpDialog.getActivity(this.session), "提示", retMsg);
        EventLogger.logEventWithMessage(HelpDialog.getActivity(this.session), LogTags.tagOf(CardPayForm.class), "10000007", retMsg, true);
      }
    }
  }

  @Override
  public final void onFailure(int requestCode)
  {
    if (HelpDialog.getActivity(this.session).isFinishing()) {
      return;
    }
    this.progress.close();
    // Unlike onSuccess, this path does not check whether the dialog is still active.
    if (!UiUtil.isNetworkConnected(HelpDialog.getActivity(this.session))) {
      UiUtil.showAlert(HelpDialog.getActivity(this.session), "注意", "网络未连接，请设置网络！");
      EventLogger.logEventWithMessage(HelpDialog.getActivity(this.session), LogTags.tagOf(CardPayForm.class), "10000007", "网络未连接，请设置网络！", true);
    } else {
      UiUtil.showAlert(HelpDialog.getActivity(this.session), "注意", "网络异常,请稍后重试！");
      EventLogger.logEventWithMessage(HelpDialog.getActivity(this.session), LogTags.tagOf(CardPayForm.class), "10000007", "网络异常,请稍后重试！", true);
    }
  }
}
