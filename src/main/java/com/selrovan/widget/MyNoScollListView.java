/*
 * A ListView that measures its height against an effectively unbounded AT_MOST limit, so it grows
 * to show every row inside a scrolling parent.
 */
package com.selrovan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不带滚动条的LISTVIEW
 */
public class MyNoScollListView extends ListView {

    private boolean canScroll = false;

    public MyNoScollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNoScollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 目前不做任何处理
    public void setCanScoll(boolean canScroll){
    }

    @Override
    // 重写该方法，达到使ListView适应ScrollView的效果
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 stays inside the MeasureSpec size bits, leaving the mode bits intact.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST));
    }

}
