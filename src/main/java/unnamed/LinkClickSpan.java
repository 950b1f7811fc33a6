/*
 * Makes a span of text clickable, forwarding taps to the given click listener and drawing it in
 * UiStyle.linkColor.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.umpay.quickpay.LinkTextView;
import com.umpay.quickpay.UiStyle;

public final class LinkClickSpan extends ClickableSpan
{
  final LinkTextView host;
  final View.OnClickListener listener;

  public LinkClickSpan(LinkTextView host, View.OnClickListener listener)
  {
    this.host = host;
    this.listener = listener;
  }

  public final void onClick(View widget)
  {
    this.listener.onClick(widget);
  }

  public final void updateDrawState(TextPaint ds)
  {
    // The superclass styling runs first, and the color set after it replaces the link color it
    // applied.
    super.updateDrawState(ds);
    ds.setColor(UiStyle.linkColor);
  }
}
