package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fentenix.pay.mobile.ui.activity.ServiceCenterActivity;

/** Shows the help page's loading progress in the window's progress bar. */
public final class ProgressWebChromeClient extends WebChromeClient {
	final ServiceCenterActivity activity;

	public ProgressWebChromeClient(ServiceCenterActivity a) {
		activity = a;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// WebView reports 0 to 100, but the window progress bar runs 0 to 10000. For example, 50
		// becomes 5000.
		activity.setProgress(newProgress * 100);
	}
}
