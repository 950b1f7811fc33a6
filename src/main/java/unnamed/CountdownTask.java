/*
 * Background loop that feeds the countdown handler. Starting from the timer's d() value, it posts
 * one message per second with the seconds left in arg1, counting down to and including zero. It
 * stops early as soon as e() returns false; an interrupted sleep is only logged, and the loop goes
 * on.
 */
package unnamed;

import android.os.Message;

public final class CountdownTask implements Runnable {
    final com.umpay.quickpay.util.r timer;

    public CountdownTask(com.umpay.quickpay.util.r timer) {
        this.timer = timer;
    }

    @Override
    public final void run() {
        for (int d = com.umpay.quickpay.util.r.d(this.timer); d >= 0 && com.umpay.quickpay.util.r.e(this.timer); d--) {
            Message obtainMessage = com.umpay.quickpay.util.r.f(this.timer).obtainMessage();
            obtainMessage.arg1 = d;
            com.umpay.quickpay.util.r.f(this.timer).sendMessage(obtainMessage);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
