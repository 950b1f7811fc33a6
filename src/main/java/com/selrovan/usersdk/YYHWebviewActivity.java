/*
 * Shows a URL in an embedded WebView with a header back button and a progress bar. The URL comes
 * from a string extra on the launching intent and is URL-decoded as UTF-8. If it is missing or
 * cannot be decoded, the activity finishes before any layout is set. The static helpers toggle the
 * progress bar between VISIBLE and GONE. The system back key walks the page history before
 * leaving.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selrovan.util.Res;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import unnamed.CloseClickListener;
import unnamed.PageLoadClient;
import unnamed.ProgressChromeClient;

public class YYHWebviewActivity extends Activity {

    String url;
    TextView backButton;
    public WebView webView;
    public ProgressBar progressBar;

    /**
     * Acts only when the bar is VISIBLE, so an INVISIBLE bar is left as is; progressBar is
     * assigned in onCreate.
     */
    public static void hideProgress(YYHWebviewActivity webviewActivity) {
        if (webviewActivity.progressBar.getVisibility() == View.VISIBLE) {
            webviewActivity.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only from GONE, so an INVISIBLE bar stays INVISIBLE.
     */
    public static void showProgress(YYHWebviewActivity webviewActivity) {
        if (webviewActivity.progressBar.getVisibility() == View.GONE) {
            webviewActivity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!loadUrlFromIntent()) {
            finish();
        } else {
            // Must come before setContentView, which Android requires for window features.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Resource ids are looked up by type and name at run time through Res.
            this.setContentView(Res.getValue("layout", "yyh_webview_activity_layout"));
            webView = (WebView) findViewById(Res.getValue("id", "yyh_activity_webview"));
            progressBar = (ProgressBar) findViewById(Res.getValue("id", "yyh_activity_webview_progressbar"));
            backButton = (TextView) findViewById(Res.getValue("id", "yyh_header_back_btn"));

            backButton.setOnClickListener(new CloseClickListener(this));

            WebSettings webSettings = webView.getSettings();
            // JavaScript and DOM storage are on, while scripts may not open windows by themselves.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
            webSettings.setDomStorageEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.setWebChromeClient(new ProgressChromeClient(YYHWebviewActivity.this));
            webView.setWebViewClient(new PageLoadClient(YYHWebviewActivity.this));
            webView.loadUrl(url);
        }

    }

    /**
     * Returns true only for a non-empty extra that decodes; for example "a%20b+c" becomes "a b c".
     */
    private boolean loadUrlFromIntent() {
        boolean isLoad = false;
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("");
            if (!TextUtils.isEmpty(url)) {
                try {
                    url = URLDecoder.decode(url, "UTF-8");
                    isLoad = true;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return isLoad;
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView history, and only closes the activity when there is
        // none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
