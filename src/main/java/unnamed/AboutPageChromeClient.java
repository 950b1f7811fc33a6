/*
 * Passes each WebView loading progress value straight to the about page's progress bar, so the bar
 * follows every page load.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.selrovan.usersdk.FragCenterAboutPage;

public final class AboutPageChromeClient extends WebChromeClient
{

    public AboutPageChromeClient(FragCenterAboutPage fragcenteraboutpage)
    {
        page = fragcenteraboutpage;
    }

    @Override
    public final void onProgressChanged(WebView webview, int i)
    {
        super.onProgressChanged(webview, i);
        // WebView reports progress from 0 to 100, and the value is used unchanged.
        page.progressBar.setProgress(i);
    }

    final FragCenterAboutPage page;
}
