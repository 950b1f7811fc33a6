package com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Dialog backgrounds built in code. */
public class ShapeDrawables {
    /** White with a grey outline and round corners. */
    public static Drawable outlineDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable d = new GradientDrawable();
        d.setColor(Color.WHITE);
        d.setStroke((int) (density + 0.5f), Color.rgb(180, 180, 180));
        d.setCornerRadius(8 * density);
        return d;
    }
}
