/*
 * A ScrollView whose own height is measured against an effectively unbounded AT_MOST limit, so it
 * sizes to its content rather than to the space its parent offers.
 */
package com.selrovan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class NoScrollScrollView extends ScrollView {

    public NoScrollScrollView(Context context) {
        this(context, null);
    }

    public NoScrollScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoScrollScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST));

    }

}
