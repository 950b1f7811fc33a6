/*
 * Shows a themed notification dialog with a title, HTML content and a close button. Links in the
 * content are replaced by spans that either copy a value to the clipboard or open a web view.
 * onCreate reads title and content once, so callers set them before the dialog is first shown. The
 * close button gets a dismiss listener that is handed this dialog, and noMoreCheckBox is public so
 * other code can read it.
 */
package com.selrovan.usersdk;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selrovan.util.GlobalUtil;
import com.selrovan.util.Res;

import unnamed.NotificationDismissListener;

public class NormalNotificationDialog extends Dialog {
    TextView titleView;
    TextView contentView;
    TextView closeButton;
    public CheckBox noMoreCheckBox;
    String title;
    String content;
    Context context;

    public NormalNotificationDialog(Context context) {
        super(context, Res.getValue("style", "YYHDialogThemeDialog"));
        this.context = context;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.getValue("layout", "yyh_normal_notification_v2"));

        titleView = (TextView) findViewById(Res.getValue("id", "yyh_tvtitle"));
        contentView = (TextView) findViewById(Res.getValue("id", "yyh_tvcontent"));
        // A null title or content leaves the layout's own text in place.
        if (title != null) {
            titleView.setText(title);
        }
        if (content != null) {
            // fromHtml turns anchor tags into URLSpans, and the link movement method makes spans
            // in the view respond to taps.
            contentView.setText(Html.fromHtml(content));
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            // The text is read back from the view because setText may store a different
            // CharSequence from the one passed in.
            CharSequence text = contentView.getText();
            if (text instanceof Spannable) {
                int end = text.length();
                Spannable sp = (Spannable) contentView.getText();
                URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                // The copy keeps the characters, but clearSpans drops every span, including any
                // bold or other HTML styling, so only the rebuilt link spans remain.
                style.clearSpans();
                for (URLSpan url : urls) {
                    LinkSpan myURLSpan = new LinkSpan(url.getURL());
                    // Each replacement span keeps its link's original start and end offsets.
                    style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                contentView.setText(style);
            }
        }

        closeButton = (TextView) findViewById(Res.getValue("id", "yyh_btnknown"));
        noMoreCheckBox = (CheckBox) findViewById(Res.getValue("id", "yyh_ckbnomorealert"));

        closeButton.setOnClickListener(new NotificationDismissListener(this));
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Click handler holding one link's URL; it uses the outer dialog's context for the clipboard,
     * toast and web view.
     */
    final class LinkSpan extends ClickableSpan {

        private String url;

        LinkSpan(String url) {
            this.url = url;
        }

        @Override
        public final void onClick(View widget) {
            Log.e("zhenchuan", url);

            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if (!TextUtils.isEmpty(scheme)) {
                if (scheme.equals("copyqq")) {
                    String host = uri.getHost();
                    if (!TextUtils.isEmpty(host)) {
                        ClipboardManager clipboard = (ClipboardManager) context
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(host);
                        GlobalUtil.showToast(context, "已复制" + host);
                    }
                } else {
                    scheme.equals("http");
                    // Any other non-empty scheme opens the full URL in a web view; a URL with no
                    // scheme is ignored.
                    AccountManager.openWebView(context, url);
                }
            }
        }
    }
}
