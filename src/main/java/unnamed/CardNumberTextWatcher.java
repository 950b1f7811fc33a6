/*
 * Text watcher that keeps an editable number split into space-separated groups while the user
 * types. onTextChanged runs first: when an insertion lands on a group boundary, it records a
 * cursor position in the formatter's field a and raises the formatter's flag. afterTextChanged
 * then strips every space, rebuilds the text with a space before each group-length-th character,
 * and replaces the whole content. It restores the recorded cursor if that position still fits.
 * Grouping happens only when h.c() is true; otherwise a single trailing space is removed.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public final class CardNumberTextWatcher implements TextWatcher {
    final com.umpay.quickpay.util.h formatter;

    public CardNumberTextWatcher(com.umpay.quickpay.util.h formatter) {
        this.formatter = formatter;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        editable.length();
        String text = editable.toString();
        com.umpay.quickpay.util.h.a(com.umpay.quickpay.util.h.a(text));
        if (com.umpay.quickpay.util.h.c()) {
            // Regroup the characters, inserting a space every group length
            text = text.replaceAll(" ", "");
            char[] chars = text.toCharArray();
            StringBuffer stringBuffer = new StringBuffer();
            int i = 0;
            if (text.length() > 0) {
                stringBuffer.append(chars[0]);
                while (true) {
                    i++;
                    if (i >= text.length()) {
                        break;
                    }
                    // With a group length of 4, "12345678" gets a space when i reaches 4, giving
                    // "1234 5678".
                    if (i % com.umpay.quickpay.util.h.b() == 0) {
                        stringBuffer.append(" ");
                    }
                    stringBuffer.append(chars[i]);
                }
            }
            editable.replace(0, editable.length(), stringBuffer.toString());
            if (com.umpay.quickpay.util.h.a(this.formatter)) {
                // The cursor is moved only when the recorded position is below the new length. The
                // flag is then cleared, so a later edit does not reuse an old position.
                if (this.formatter.a < editable.length()) {
                    com.umpay.quickpay.util.h.b(this.formatter).setSelection(this.formatter.a);
                }
                com.umpay.quickpay.util.h.a(this.formatter, false);
            }
        } else if (text.endsWith(" ")) {
            editable.replace(editable.length() - 1, editable.length(), "");
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Subtracts the spaces before start to get the digit index. With group length 4 and start
        // 4 in "1234": 4 - 4/5 = 4, and 4 % 4 == 0, so a becomes 4 + 1 + 1 = 6. That puts the
        // cursor after the new digit in "1234 5".
        int position = start - (start / (com.umpay.quickpay.util.h.b() + 1));
        if (before == 0 && start > 0 && position % com.umpay.quickpay.util.h.b() == 0) {
            this.formatter.a = (start + count) + 1;
            com.umpay.quickpay.util.h.a(this.formatter, true);
        }
    }
}
