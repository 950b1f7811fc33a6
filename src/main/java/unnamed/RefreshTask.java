/*
 * Runnable that calls a() on its locator, so a handler or executor can schedule that call.
 */
package unnamed;

public final class RefreshTask implements Runnable {
    final com.umpay.quickpay.r locator;

    public RefreshTask(com.umpay.quickpay.r locator) {
        this.locator = locator;
    }

    @Override
    public final void run() {
        this.locator.a();
    }
}
