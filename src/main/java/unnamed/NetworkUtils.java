/*
 * Static helpers that inspect the device's connectivity. They test whether the active network is
 * wifi, count the connected networks, and adjust an Apache HttpClient's default proxy.
 * configureProxy builds on isWifiConnected: on wifi it clears the proxy, and otherwise it may
 * install a gateway proxy chosen from the active network's extra info.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selrovan.util.StringUtil;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.params.HttpParams;

public final class NetworkUtils {
	private final static String networkInfoName = NetworkInfo.class.getSimpleName();

	public static boolean isWifiConnected(final Context context) {
		final NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

		// True only when there is an active network, it is connected, and its type is TYPE_WIFI. A
		// null or disconnected network gives false.
		return (activeNetworkInfo != null) && activeNetworkInfo.isConnected() ? (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) : false;
	}

	// Routes through the carrier WAP gateway when on a WAP access point, and drops the proxy on wifi
	public static void configureProxy(final Context context, final HttpClient httpClient) {
		final HttpParams httpParams = httpClient.getParams();
		if (isWifiConnected(context)) {
			// Removing the proxy on wifi lets requests go direct, even if a gateway proxy was set
			// earlier on a mobile network.
			httpParams.removeParameter(ConnRoutePNames.DEFAULT_PROXY);
		} else if (httpParams.getParameter(ConnRoutePNames.DEFAULT_PROXY) == null) {
			final NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			final String extraInfo = activeNetworkInfo == null ? null : StringUtil.strip(activeNetworkInfo.getExtraInfo());
			if (StringUtil.isEmptyOrWhitespace(extraInfo)) {
				return;
			}

			// Matching is done on the lowercased name, so "CMWAP" and "cmwap" select the same
			// gateway. Names that match none of the three leave the parameters unchanged.
			final String lowerCase = extraInfo.toLowerCase();
			if (lowerCase.equals("cmwap") || lowerCase.equals("uniwap") || lowerCase.equals("3gwap")) {
				httpParams.setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost("10.0.0.172", 80, "http"));
				return;
			}
		}
	}

	/**
	 * Counts the networks reported by getAllNetworkInfo that are connected and returns true when
	 * there are at least two. For example, wifi plus mobile both connected gives 2, so true. A
	 * missing ConnectivityManager gives false.
	 */
	public static boolean hasMultipleConnections(final Context context) {
		final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		}

		final NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
		int n = 0;
		for (int i = 0; i < allNetworkInfo.length; ++i) {
			if (allNetworkInfo[i].isConnected()) {
				++n;
			}
		}

		return n > 1;
	}
}
