/*
 * Keeps link navigation inside the activity's web view. It shows the activity's progress indicator
 * when a page starts and hides it when the page finishes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selrovan.usersdk.YYHWebviewActivity;

public final class PageLoadClient extends WebViewClient {
    
    final YYHWebviewActivity activity;

    public PageLoadClient(YYHWebviewActivity act)
    {
        activity = act;
    }
    
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
	// Loads the URL into the activity's webView and returns true, so the system does not pass the
	// link on elsewhere.
	activity.webView.loadUrl(url);
	return true;
    }
    
    public final void onPageFinished(WebView view, String url)
    {
	YYHWebviewActivity.hideProgress(activity);
    }
    
    public final void onPageStarted(WebView view, String url, Bitmap favicon)
    {
	YYHWebviewActivity.showProgress(activity);
    }
}
