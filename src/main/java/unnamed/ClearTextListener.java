/*
 * Click handler that clears the bound EditText by setting empty text; this still fires any
 * TextWatcher attached to that field.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

public final class ClearTextListener implements View.OnClickListener {
    final com.umpay.quickpay.bk controller;
    final EditText input;

    public ClearTextListener(com.umpay.quickpay.bk controller, EditText input) {
        this.controller = controller;
        this.input = input;
    }

    @Override
    public final void onClick(View v) {
        input.setText("");
    }
}
