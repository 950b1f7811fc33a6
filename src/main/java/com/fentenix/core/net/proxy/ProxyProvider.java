package com.fentenix.core.net.proxy;

/** Where an HTTP proxy is: host and port (ProxyHostProvider reads the system's settings). */
public abstract class ProxyProvider {
	public abstract String getHost();

	/**
	 * Port of the proxy that getHost() names.
	 */
	public abstract int getPort();
}
