/*
 * Forwards each connectivity change reported by the base receiver to
 * SdkEnvironment.onNetworkChanged.
 */
package unnamed;

import com.fentenix.common.SdkEnvironment;

public final class ConnectivityReceiver extends BaseSignalReceiver {
	@Override
	public final void onConnectivityChange() {
		SdkEnvironment.onNetworkChanged();
	}
}
