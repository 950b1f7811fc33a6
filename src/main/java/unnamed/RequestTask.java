/*
 * Runnable that calls o.b(url, body) on the running thread and passes the returned response
 * straight to the callback, such as the page info callbacks.
 */
package unnamed;

public final class RequestTask implements Runnable {
    final String url;
    final String body;
    final com.umpay.quickpay.q callback;

    public RequestTask(String url, String body, com.umpay.quickpay.q callback) {
        this.url = url;
        this.body = body;
        this.callback = callback;
    }

    @Override
    public final void run() {
        com.umpay.quickpay.y response = com.umpay.quickpay.o.b(this.url, this.body);
        this.callback.a(response);
    }
}
