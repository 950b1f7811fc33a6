/*
 * Runnable that wraps url and the body's bytes (platform default charset) into a net.d request
 * built with first argument 1. It then runs the request through a new c(request).a().
 */
package unnamed;

public final class NetRequestTask implements Runnable {
    final String url;
    final String body;

    public NetRequestTask(String url, String body) {
        this.url = url;
        this.body = body;
    }

    @Override
    public final void run() {
        com.unionpay.mobile.android.net.d request = new com.unionpay.mobile.android.net.d(1, this.url, this.body.getBytes());
        new com.unionpay.mobile.android.net.c(request).a();
    }
}
