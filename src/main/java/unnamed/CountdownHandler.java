/*
 * Main-thread half of a countdown. Each message carries the seconds left in arg1, which is stored
 * back into the timer and applied to every non-null button in the timer's list. Above zero,
 * buttons show the number and are disabled. At zero, each button is re-enabled, given its idle
 * label and unfocused.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import java.util.List;

public final class CountdownHandler extends Handler {
    final com.umpay.quickpay.util.r timer;

    public CountdownHandler(com.umpay.quickpay.util.r timer) {
        this.timer = timer;
    }

    @Override
    public final void handleMessage(Message message) {
        int remaining = message.arg1;
        com.umpay.quickpay.util.r.a(this.timer, message.arg1);
        for (Button button : (List<Button>) com.umpay.quickpay.util.r.a(this.timer)) {
            if (button != null) {
                if (remaining == 0) {
                    // The timer's b and c run inside the loop, so they are called once for each
                    // non-null button, not once per message.
                    com.umpay.quickpay.util.r.b(this.timer);
                    com.umpay.quickpay.util.r.c(this.timer);
                    button.setEnabled(true);
                    button.setText(" 获   取 ");
                    button.clearFocus();
                } else {
                    button.setText(String.valueOf(remaining));
                    if (button.isEnabled()) {
                        button.setEnabled(false);
                    }
                }
            }
        }
    }
}
