/*
 * Shows a personal-message panel by inflating a layout and adding it straight to the window
 * manager rather than using a Dialog. show stores its arguments and the activity in fields and
 * converts the HTML message so its links copy or open as in the notification dialog. It then wires
 * the close and more views to listeners handed this object, and sizes and places the panel from
 * dimension resources. The view, window manager, activity, checkbox and extra text are public so
 * those listeners and other classes can reach them.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selrovan.util.GlobalUtil;
import com.selrovan.util.Res;

import unnamed.AccountLoginClickListener;
import unnamed.PersonalNotificationCloseListener;
import unnamed.PersonalNotificationEmptyListener;

public class PersonalNotificationDialog {
    public static final String KEY_SHOW_PERSON_LETTER = "KEY_SHOW_PERSON_LETTER";

    public CheckBox noMoreCheckBox;
    public String extraText;

    Button closeButton;
    TextView messageView;
    TextView moreView;

    public Activity activity;
    public View dialogView;
    public WindowManager windowManager;

    String moreText;
    String messageHtml;

    public void show(Activity ctx, String messageHtml, String moreText, String extraText) {
        this.messageHtml = messageHtml;
        this.moreText = moreText;
        this.extraText = extraText;
        this.activity = ctx;

        // Inflated with a null parent, so the root's layout params are dropped and the size comes
        // from wmParams below.
        dialogView = LayoutInflater.from(ctx).inflate(
                Res.getValue("layout", "yyh_personal_notification"), null);

        closeButton = (Button) dialogView.findViewById(Res.getValue("id",
                "yyh_personletter_close"));
        messageView = (TextView) dialogView.findViewById(Res.getValue("id",
                "yyh_personnal_msg"));
        moreView = (TextView) dialogView
                .findViewById(Res.getValue("id", "yyh_tvmore"));
        noMoreCheckBox = (CheckBox) dialogView.findViewById(Res.getValue("id",
                "yyh_cbnomorealert"));

        closeButton = (Button) dialogView.findViewById(Res.getValue("id",
                "yyh_personletter_close"));
        messageView.setText(Html.fromHtml(messageHtml));
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = messageView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) messageView.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // clearSpans removes all HTML styling; only the rebuilt link spans, at their original
            // offsets, remain on the text.
            style.clearSpans();
            for (URLSpan url : urls) {
                LinkSpan myURLSpan = new LinkSpan(url.getURL());
                style.setSpan(myURLSpan, sp.getSpanStart(url),
                        sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            messageView.setText(style);
        }

        moreView.setText(moreText);
        moreView.setOnClickListener(new PersonalNotificationEmptyListener(this));
        closeButton.setOnClickListener(new PersonalNotificationCloseListener(this));
        // This replaces the listener set two lines earlier, so only AccountLoginClickListener
        // handles taps on moreView.
        moreView.setOnClickListener(new AccountLoginClickListener(this));

        windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
        // getDimensionPixelOffset truncates the dimension to whole pixels.
        wmParams.width = ctx.getResources().getDimensionPixelOffset(
                Res.getValue("dimen", "yyh_notifydialog_personal_width"));
        wmParams.height = ctx.getResources().getDimensionPixelOffset(
                Res.getValue("dimen", "yyh_notifydialog_personal_height"));
        wmParams.format = PixelFormat.RGBA_8888;
        // LEFT|TOP makes x and y offsets from the top-left corner, which the centering math below
        // relies on.
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Centers horizontally: a 1080-pixel-wide screen and an 800-pixel-wide panel give x = 140.
        wmParams.x = (screenWidth - wmParams.width) / 2;
        // Puts the panel's bottom edge at mid-screen: a 1920-pixel-high screen and a
        // 600-pixel-high panel give y = 960 - 600 = 360. A panel taller than half the screen gets
        // a negative y.
        wmParams.y = (screenHeight / 2) - wmParams.height;
        // NOT_TOUCH_MODAL lets touches outside the panel reach the windows behind it, and
        // NOT_FOCUSABLE keeps key input going to the activity.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        // Each call to show inflates and adds a new view and overwrites dialogView, so only the
        // latest panel stays reachable through the fields.
        windowManager.addView(dialogView, wmParams);
    }

    /**
     * Click handler for one message link, using the stored activity for the clipboard, toast and
     * web view.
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
                        ClipboardManager clipboard = (ClipboardManager) activity
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(host);
                        GlobalUtil.showToast(activity, "已复制" + host);
                    }
                } else {
                    scheme.equals("http");
                    // Any other non-empty scheme opens the whole URL in a web view; a link with no
                    // scheme is ignored.
                    AccountManager.openWebView(activity, url);
                }
            }
        }
    }
}
