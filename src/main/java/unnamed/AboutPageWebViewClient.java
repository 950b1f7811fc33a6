/*
 * Keeps every link navigation inside the about page's own WebView. The page's progress indicator
 * is shown when a page starts loading and hidden when it finishes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selrovan.usersdk.FragCenterAboutPage;

public final class AboutPageWebViewClient extends WebViewClient
{

    public AboutPageWebViewClient(FragCenterAboutPage fragcenteraboutpage)
    {
        page = fragcenteraboutpage;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        // Loading the URL here and then returning true stops WebView from also handling the link,
        // so navigation never leaves this view.
        page.webView.loadUrl(s);
        return true;
    }

    @Override
    public final void onPageFinished(WebView webview, String s)
    {
        FragCenterAboutPage.hideProgress(page);
    }

    @Override
    public final void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        FragCenterAboutPage.showProgress(page);
    }

    final FragCenterAboutPage page;
}
