/*
 * Supplies the system default proxy host and port from android.net.Proxy to the core networking
 * proxy provider.
 */
package unnamed;

import android.net.Proxy;

public final class ProxyHostProvider extends com.fentenix.core.net.proxy.ProxyProvider {
	@Override
	public final String getHost() {
		return Proxy.getDefaultHost();
	}

	@Override
	public final int getPort() {
		return Proxy.getDefaultPort();
	}
}
