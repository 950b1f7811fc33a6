/*
 * Fills a PromptView from a prompt-text request made through a HelpDialog. A reply with retCode
 * "0000" sets the bank prompt, or failing that the merchant prompt, with its name placeholder
 * filled in. An unparsable reply, another code or a failed request asks the HelpDialog to request
 * again until its retry count passes the maximum. Nothing happens once the activity is finishing
 * or, for replies, once the dialog is inactive.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

import com.umpay.quickpay.HelpDialog;
import com.umpay.quickpay.PromptView;
import com.umpay.quickpay.RequestCallback;
import com.umpay.quickpay.util.ResponseParser;

public final class PromptTextCallback
  implements RequestCallback
{
  final HelpDialog session;
  final PromptView prompt;
  final String fallbackText;
  final String bankName;

  public PromptTextCallback(HelpDialog session, PromptView prompt, String fallbackText, String bankName)
  {
    this.session = session;
    this.prompt = prompt;
    this.fallbackText = fallbackText;
    this.bankName = bankName;
  }

  @Override
  public final void onSuccess(int i, Object obj)
  {
    if (HelpDialog.getActivity(this.session).isFinishing()) {
      return;
    }
    if (!HelpDialog.isActive(this.session)) {
      return;
    }

    String repStr = ((String)obj).replaceAll("\n", "   ");
    // A null map means the reply could not be parsed, and it is handled like a failed request.
    Map repMap = ResponseParser.parse(repStr);
    if (repMap == null) {
      showFallbackPrompt(this.prompt, this.fallbackText, this.bankName);
    } else {
      String retCode = (String)repMap.get("retCode");
      repMap.get("retMsg");
      if ("0000".equals(retCode)) {
        String dataRange_bank = (String)repMap.get(HelpDialog.getBankPromptKey(this.session));
        String dataRange_mer = (String)repMap.get(HelpDialog.getMerchantPromptKey(this.session));

        // Missing or empty values become "" so that the replace calls below never run on null.
        if (TextUtils.isEmpty(dataRange_bank)) {
          dataRange_bank = "";
        }
        if (TextUtils.isEmpty(dataRange_mer)) {
          dataRange_mer = "";
        }

        // For example, a bank text "#bankName# card" with bankName "X" shows "X card"; the
        // merchant text is used only when the bank text is empty.
        if (HelpDialog.isActive(this.session)) {
          if (!TextUtils.isEmpty(dataRange_bank)) {
            this.prompt.setPromptText(dataRange_bank.replace("#bankName#", this.bankName));
          } else
            this.prompt.setPromptText(dataRange_mer.replace("#merName#", HelpDialog.getActivity(this.session).payParams.getMerchantName()));
        }
      }
      else {
        showFallbackPrompt(this.prompt, this.fallbackText, this.bankName);
      }
    }
  }

  @Override
  public final void onFailure(int i) {
    if (HelpDialog.getActivity(this.session).isFinishing()) {
      return;
    }
    showFallbackPrompt(this.prompt, this.fallbackText, this.bankName);
  }

  // Requests the prompt again until the retry limit is reached
  private void showFallbackPrompt(PromptView prompt, String fallbackText, String bankName)
  {
    // The count is raised before the check, so the failure that pushes the count past
    // getMaxRetryCount sends no new request; fallbackText and bankName are only passed on to the
    // next request.
    if (HelpDialog.isActive(this.session)) {
      HelpDialog.increaseRetryCount(this.session);
      if (HelpDialog.getRetryCount(this.session) <= HelpDialog.getMaxRetryCount())
        this.session.requestPromptText(prompt, fallbackText, bankName);
    }
  }
}
