/*
 * Runs a browser login inside a full-screen dialog. A JavaScript-enabled WebView opens the given
 * URL, with a progress dialog covering each page load. When the WebView starts loading the
 * callback address, its query parameters are parsed and reported to the AuthLoginListener as
 * complete, cancelled or an exception. A load error reports onError and closes the dialog, and any
 * key event on the progress dialog cancels the login through cancelLogin.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.selrovan.usersdk.AuthLoginListener;
import com.selrovan.usersdk.MyProgressDialog;
import com.selrovan.util.Res;
import com.selrovan.util.Utility;

final class AuthLoginDialog extends Dialog {
    /**
     * A -1 width and height mean MATCH_PARENT, so the WebView fills its parent.
     */
    static FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(-1, -1);
    /**
     * The translucent no-title theme passed to the Dialog constructor lets whatever is behind the
     * dialog show around the framed content.
     */
    private static int dialogTheme = android.R.style.Theme_Translucent_NoTitleBar;
    /**
     * The four static margins are rewritten to 10 on every onCreate before being copied into the
     * frame params.
     */
    private static int leftMarginValue = 0;
    private static int topMarginValue = 0;
    private static int rightMarginValue = 0;
    private static int bottomMarginValue = 0;
    private String url;
    private AuthLoginListener listener;
    private MyProgressDialog progressDialog;
    private RelativeLayout outerLayout;
    private RelativeLayout innerLayout;
    private WebView webView;

    /**
     * Only stores the URL and listener; the views are built and the URL is loaded in onCreate,
     * which runs when the dialog is first shown.
     */
    public AuthLoginDialog(final Context context, final String url, final AuthLoginListener listener) {
        super(context, dialogTheme);
        this.url = url;
        this.listener = listener;
    }

    @Override
    protected final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // When getContext() returns null, progressDialog stays null.
        if (this.getContext() != null) {
            this.progressDialog = new MyProgressDialog(this.getContext());
            this.progressDialog.setMessage("载入中...");
            // Routes any key event on the progress dialog to cancelLogin through
            // DialogKeyListener.
            this.progressDialog.setOnKeyListener(new DialogKeyListener(this));
        }
        // Window features must be requested before addContentView at the end of this method.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFeatureDrawableAlpha(0, 0);
        this.outerLayout = new RelativeLayout(this.getContext());
        this.innerLayout = new RelativeLayout(this.getContext());
        this.webView = new WebView(this.getContext());
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // The client must be set before loadUrl so that the first onPageStarted reaches
        // AuthWebViewClient.
        this.webView.setWebViewClient(new AuthWebViewClient());
        this.webView.loadUrl(this.url);
        this.webView.setLayoutParams(fullScreenParams);
        // The view stays hidden until onPageFinished makes it visible.
        this.webView.setVisibility(View.INVISIBLE);
        // frameParams place the framed inner layout inside the transparent outer layout with a
        // 10-pixel margin on each side, and webViewParams make the WebView fill the inner layout.
        RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(-1, -1);
        RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(-1, -1);
        // Color 0 is fully transparent, so only the framed inner layout is drawn.
        this.outerLayout.setBackgroundColor(0);
        this.innerLayout.setBackgroundResource(Res.getValue("drawable", "yyh_frame_bg"));
        this.innerLayout.addView(this.webView, webViewParams);
        this.innerLayout.setGravity(Gravity.CENTER);
        leftMarginValue = 10;
        frameParams.leftMargin = leftMarginValue;
        topMarginValue = 10;
        frameParams.topMargin = topMarginValue;
        rightMarginValue = 10;
        frameParams.rightMargin = rightMarginValue;
        bottomMarginValue = 10;
        frameParams.bottomMargin = bottomMarginValue;
        this.outerLayout.addView(this.innerLayout, frameParams);
        this.addContentView(this.outerLayout, new ViewGroup.LayoutParams(-1, -1));
    }

    /**
     * Hides the progress dialog, stops and destroys the WebView, reports onCancel, and then
     * dismisses this dialog. Any exception inside the try is swallowed, so dismiss still runs.
     * onCancel is reported only when webView is non-null and no earlier step threw.
     */
    protected final void cancelLogin() {
        try {
            this.progressDialog.dismiss();
            if (this.webView != null) {
                this.webView.stopLoading();
                this.webView.destroy();
                this.listener.onCancel();
            }
        } catch (final Exception ignored) {
        }
        this.dismiss();
    }

    /**
     * Drives the login from WebView events. Each ordinary page start shows the progress dialog,
     * and each finish hides it and reveals the page. Loading the callback address ends the login
     * with a listener call and closes the dialog.
     */
    final class AuthWebViewClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(final WebView webView, final String s) {
            Log.d("AuthLoginWebView", "Redirect URL: " + s);
            // The default result lets the WebView load the redirect itself, so the new address
            // then reaches onPageStarted below.
            return super.shouldOverrideUrlLoading(webView, s);
        }

        @Override
        public final void onReceivedError(final WebView webView, final int n, final String s, final String s2) {
            super.onReceivedError(webView, n, s, s2);
            // Any load error is reported with a fixed message rather than the error code or
            // description, and then the dialog closes.
            AuthLoginDialog.this.listener.onError("WebViewReceivedError");
            AuthLoginDialog.this.dismiss();
        }

        @Override
        public final void onPageStarted(final WebView webView, final String s, final Bitmap bitmap) {
            Log.d("AuthLoginWebView", "onPageStarted URL: " + s);
            // Loading the callback address means the login finished; its query carries the result.
            if (s.startsWith("http://www.market.example")) {
                final Bundle params = Utility.parseUrl(s);
                final String error = params.getString("error");
                final String errorCode = params.getString("error_code");
                // Example outcomes: error=access_denied reports onCancel, and error_code=5 alone
                // reports "error with code:5". Any other error without a code reports "error with
                // no code", and a callback with neither key reports onComplete with every parsed
                // parameter.
                if (error != null || errorCode != null) {
                    if ("access_denied".equals(error)) {
                        AuthLoginDialog.this.listener.onCancel();
                    } else if (errorCode == null) {
                        AuthLoginDialog.this.listener.onException("error with no code");
                    } else {
                        AuthLoginDialog.this.listener.onException("error with code:" + errorCode);
                    }
                } else {
                    AuthLoginDialog.this.listener.onComplete(params);
                }
                // Stopping the load keeps the callback address itself from being rendered before
                // the dialog closes.
                webView.stopLoading();
                AuthLoginDialog.this.dismiss();
            } else {
                super.onPageStarted(webView, s, bitmap);
                // Every non-callback page start, redirects included, shows the progress dialog
                // again.
                AuthLoginDialog.this.progressDialog.show();
            }
        }

        @Override
        public final void onPageFinished(final WebView webView, final String s) {
            Log.d("AuthLoginWebView", "onPageFinished URL: " + s);
            super.onPageFinished(webView, s);
            if (AuthLoginDialog.this.progressDialog.isShowing()) {
                AuthLoginDialog.this.progressDialog.dismiss();
            }
            // This reveals the webView that was hidden in onCreate.
            AuthLoginDialog.this.webView.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onReceivedSslError(final WebView webView, final SslErrorHandler sslErrorHandler, final SslError sslError) {
            // Every SSL error cancels that load, so the page is not shown and no listener method
            // is called from here.
            sslErrorHandler.cancel();
        }

        /**
         * Private, so only the enclosing dialog creates this client, which it does in onCreate.
         */
        private AuthWebViewClient() {
            super();
        }
    }
}
