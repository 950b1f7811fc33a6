/*
 * Callback used by PayClickListener. It passes a result string to bk.a, and a no-argument call to
 * bk.f, both on the listener's owner.
 */
package unnamed;

/**
 * 内部类：签约/支付结果回调的Adapter
 */
final class PayCallbackAdapter implements com.umpay.quickpay.aq {
    final PayClickListener owner;

    PayCallbackAdapter(PayClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void a(String result) {
        com.umpay.quickpay.bk.a(owner.owner, result);
    }

    @Override
    public final void a() {
        com.umpay.quickpay.bk.f(owner.owner);
    }
}
