package com.selrovan.usersdk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.selrovan.util.HttpManager;
import com.selrovan.util.Res;

import unnamed.AboutPageChromeClient;
import unnamed.AboutPageWebViewClient;

/**
 * Tab 5: the about page in a WebView with a progress bar.
 */
public class FragCenterAboutPage extends Fragment {

	public WebView webView;
	public ProgressBar progressBar;

	/**
	 * Call these only after onViewCreated; until then progressBar is null.
	 */
	public static void hideProgress(FragCenterAboutPage page) {
		page.progressBar.setVisibility(View.GONE);
	}

	public static void showProgress(FragCenterAboutPage page) {
		page.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the view itself.
		return inflater.inflate(Res.getValue("layout", "yyh_accountcenter_about"), container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		webView = (WebView) view.findViewById(Res.getValue("id", "yyh_about_webview"));
		progressBar = (ProgressBar) view.findViewById(Res.getValue("id", "yyh_about_progressbar"));
		webView.setWebChromeClient(new AboutPageChromeClient(this));
		webView.setWebViewClient(new AboutPageWebViewClient(this));
		// The host is read here, so a changed host.usersdk applies from the next view.
		webView.loadUrl(HttpManager.getHost() + "/about.html");
	}
}
