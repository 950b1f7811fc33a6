/*
 * Callback passed along with the upload in EventLogTask; its a method ignores the response.
 */
package unnamed;

final class EventLogCallback implements com.umpay.quickpay.q {
    final EventLogTask task;

    EventLogCallback(EventLogTask task) {
        this.task = task;
    }

    @Override
    public final void a(com.umpay.quickpay.y response) {
    }
}
