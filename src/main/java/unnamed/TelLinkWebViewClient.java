package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fentenix.pay.mobile.ui.activity.ServiceCenterActivity;

/** Help page links: a tel: link opens the dialer, any other link loads in the page. */
public final class TelLinkWebViewClient extends WebViewClient {
	final ServiceCenterActivity activity;

	public TelLinkWebViewClient(ServiceCenterActivity a) {
		activity = a;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// startsWith is case-sensitive, so only a lower-case tel: prefix reaches the dialer.
		if (url.startsWith("tel:")) {
			activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
		} else {
			view.loadUrl(url);
		}
		// True means the app handled the URL, so other links load only through loadUrl above.
		return true;
	}
}
