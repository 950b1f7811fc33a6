/*
 * Runnable that hands its boolean flag to the static a.a(boolean), so that call runs on whatever
 * thread executes this runnable.
 */
package unnamed;

import android.content.Context;

public final class FlagRunnable implements Runnable {
    final Context context;
    final boolean flag;

    public FlagRunnable(Context context, boolean flag) {
        this.context = context;
        this.flag = flag;
    }

    @Override
    public final void run() {
        com.umpay.quickpay.a.a(this.flag);
    }
}
