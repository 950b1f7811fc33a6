/*
 * Clickable text span that passes each tap to the wrapped View.OnClickListener and draws its text
 * in the colour value de.s.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class ClickableSpanWrapper extends ClickableSpan {
    final com.umpay.quickpay.as target;
    final View.OnClickListener listener;

    public ClickableSpanWrapper(com.umpay.quickpay.as target, View.OnClickListener listener) {
        this.target = target;
        this.listener = listener;
    }

    @Override
    public final void onClick(View widget) {
        listener.onClick(widget);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // The base call first applies the default link colour and underline; setting the colour
        // afterwards replaces only the colour and keeps the underline.
        super.updateDrawState(ds);
        ds.setColor(com.umpay.quickpay.de.s);
    }
}
