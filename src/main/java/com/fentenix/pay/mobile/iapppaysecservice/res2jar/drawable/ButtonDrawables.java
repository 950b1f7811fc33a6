package com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/** Button backgrounds built in code. */
public class ButtonDrawables {
    private static GradientDrawable solid(int color, float radius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(radius);
        return d;
    }

    /** Orange, darker while pressed. */
    public static Drawable orangeButton(Context context) {
        float r = 6 * context.getResources().getDisplayMetrics().density;
        StateListDrawable s = new StateListDrawable();
        s.addState(new int[] { android.R.attr.state_pressed }, solid(Color.rgb(204, 92, 0), r));
        s.addState(new int[0], solid(Color.rgb(255, 128, 0), r));
        return s;
    }
}
