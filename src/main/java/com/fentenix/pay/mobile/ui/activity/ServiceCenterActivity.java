/*
 * Shows a help page in a WebView whose address is read from stored settings through
 * ActivityHelper, with the header's left area wired to close the screen.
 */
package com.fentenix.pay.mobile.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.fentenix.pay.mobile.iapppaysecservice.utils.ActivityHelper;
import com.fentenix.pay.mobile.ui.util.ResourceUtil;

import unnamed.CloseServiceListener;
import unnamed.ProgressWebChromeClient;
import unnamed.TelLinkWebViewClient;

/**
 * 客服帮助中心页面
 */
public class ServiceCenterActivity extends BaseActivity{

    private WebView webView;
    /**
     * Both clients receive this activity as field initializers, so they are built before onCreate
     * runs.
     */
    WebChromeClient chromeClient =new ProgressWebChromeClient(this);
    WebViewClient webViewClient = new TelLinkWebViewClient(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayout(this, "ipay_ui_service_center_layout"));
        titleView.setText("用户帮助");
        leftLayout.setOnClickListener(new CloseServiceListener(this));
        webView = (WebView) findViewById(ResourceUtil.getId(this, "aipay_service_view"));
        // The view is set to fill its parent in width and height, replacing the layout params it
        // had from the layout file.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        WebSettings settings = webView.getSettings();
        // JavaScript is enabled so the loaded help page can run its scripts, and the built-in zoom
        // buttons are turned off.
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        ActivityHelper helper = new ActivityHelper(this);
        helper.getString("CpServiceQQ", "");
        // With an empty default, a missing key means no page is loaded and the WebView stays
        // blank.
        String url = helper.getString("CpHelpUrl", "");
        
        if(!TextUtils.isEmpty(url) && webView != null){
            webView.loadUrl(url);
        }
    }
}
