/*
 * Caps the text of one CardPayForm input at a maximum length and refreshes that field's tip and
 * clear views after each change. It also tracks whether the field was empty, so the form state is
 * recomputed only when the field turns empty or non-empty, not on every keystroke.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.umpay.quickpay.CardPayForm;

public final class MaxLengthTextWatcher
  implements TextWatcher
{
  final CardPayForm payPanel;
  /**
   * Starts true, so the first non-empty text counts as a change from empty.
   */
  private boolean wasEmpty = true;
  private EditText editText;
  private boolean truncated;
  private int maxLength;

  public MaxLengthTextWatcher(CardPayForm payPanel, EditText editText, int maxlength)
  {
    this.payPanel = payPanel;

    this.editText = editText;
    this.maxLength = maxlength;
  }

  public final void afterTextChanged(Editable s) {
    int length = s.length();

    if (length > this.maxLength) {
      // Deleting from s re-enters this method with the shortened text, which sets truncated to
      // false; the next line sets it back to true for the outer call. For example, with maxLength
      // 6, pasting 8 characters deletes positions 6 to 8 and reports truncated.
      s.delete(this.maxLength, length);
      this.truncated = true;
    }
    else {
      this.truncated = false;
    }

    // Identity comparison picks which field's tip and clear views to update; a watcher on any
    // other EditText updates none of them.
    if (this.editText == CardPayForm.getCardHolderInput(this.payPanel)) {
      CardPayForm.updateFieldViews(this.wasEmpty, TextUtils.isEmpty(s), CardPayForm.getCardHolderTip(this.payPanel), CardPayForm.getCardHolderClear(this.payPanel), this.truncated);
    }
    else if (this.editText == CardPayForm.getIdentityInput(this.payPanel)) {
      CardPayForm.updateFieldViews(this.wasEmpty, TextUtils.isEmpty(s), CardPayForm.getIdentityTip(this.payPanel), CardPayForm.getIdentityClear(this.payPanel), this.truncated);
    }
    else if (this.editText == CardPayForm.getPhoneInput(this.payPanel)) {
      CardPayForm.updateFieldViews(this.wasEmpty, TextUtils.isEmpty(s), CardPayForm.getPhoneTip(this.payPanel), CardPayForm.getPhoneClear(this.payPanel), this.truncated);
    }
    else if (this.editText == CardPayForm.getCvnInput(this.payPanel)) {
      CardPayForm.updateFieldViews(this.wasEmpty, TextUtils.isEmpty(s), CardPayForm.getCvnTip(this.payPanel), CardPayForm.getCvnClear(this.payPanel), this.truncated);
    }
    else if (this.editText == CardPayForm.getCardNoInput(this.payPanel)) {
      CardPayForm.updateFieldViews(this.wasEmpty, TextUtils.isEmpty(s), CardPayForm.getCardNoTip(this.payPanel), CardPayForm.getCardNoClear(this.payPanel), this.truncated);
    }

    // For example, typing into an empty field flips wasEmpty to false and recomputes the form
    // once; further characters change nothing here until the field is cleared.
    if ((!this.wasEmpty) && (TextUtils.isEmpty(s))) {
      this.wasEmpty = true;
      CardPayForm.updateFormState(this.payPanel);
    }
    else if ((this.wasEmpty) && (!TextUtils.isEmpty(s))) {
      this.wasEmpty = false;
      CardPayForm.updateFormState(this.payPanel);
    }
  }

  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
  }
}
