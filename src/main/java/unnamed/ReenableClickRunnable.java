/*
 * Runs on the background thread started by PayClickListener and makes the button clickable again
 * after sleeping, whether the sleep ends normally or not.
 */
package unnamed;

/**
 * 内部类：延迟500ms后重新启用支付按钮点击
 */
final class ReenableClickRunnable implements Runnable {
    final PayClickListener owner;

    ReenableClickRunnable(PayClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            Thread.currentThread();
            Thread.sleep(500);
            com.umpay.quickpay.bk.a(owner.owner).setClickable(true);
        } catch (InterruptedException e) {
            e.printStackTrace();
            com.umpay.quickpay.bk.a(owner.owner).setClickable(true);
        }
    }
}
