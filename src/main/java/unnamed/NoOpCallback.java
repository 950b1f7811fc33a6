/*
 * Implementation of the callback interface q whose a method discards the y data it receives and
 * does nothing.
 */
package unnamed;

public final class NoOpCallback implements com.umpay.quickpay.q {
    final com.umpay.quickpay.a owner;

    public NoOpCallback(com.umpay.quickpay.a owner) {
        this.owner = owner;
    }

    @Override
    public final void a(com.umpay.quickpay.y data) {
        // no-op callback
    }
}
