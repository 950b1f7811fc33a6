/*
 * Copies page load progress into the activity's progress bar. newProgress runs from 0 to 100, so a
 * full bar needs a maximum of 100.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.selrovan.usersdk.YYHWebviewActivity;

public final class ProgressChromeClient extends WebChromeClient {
    
    final YYHWebviewActivity activity;

    public ProgressChromeClient(YYHWebviewActivity act)
    {
        activity = act;
    }
    
    public final void onProgressChanged(WebView view,int newProgress)
    {
        super.onProgressChanged(view, newProgress);
        
        activity.progressBar.setProgress(newProgress);
    }
}
