/*
 * Runnable that sleeps half a second on its own thread and then sends empty message 1 to the
 * helper's handler a; an interrupted sleep skips the send.
 */
package unnamed;

public final class DelayedMessageTask implements Runnable {
    final com.umpay.quickpay.util.k popupHelper;

    public DelayedMessageTask(com.umpay.quickpay.util.k popupHelper) {
        this.popupHelper = popupHelper;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(500);
            this.popupHelper.a.sendEmptyMessage(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
