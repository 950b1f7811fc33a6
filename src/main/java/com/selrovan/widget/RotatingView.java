/*
 * Lays out a ring of icon bitmaps in a square view. setWelfares stores the icons and derives the
 * default side length and the angle between icons. onMeasure turns these into a square side, an
 * icon size and a centre point, and onDraw places each icon at its angle around that centre.
 * setWelfares has to be called before measuring, because with no icons or a zero fullSize the view
 * keeps the default measurement and draws nothing.
 */
package com.selrovan.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selrovan.util.GlobalUtil;

public class RotatingView extends View {
    int viewSize = 0;
    int fullSize = 0;// 由外围图片算得，半径的两倍，同时也是确定View大小的默认宽度
    Bitmap[] welfares;
    int iconWidth = 0;
    int iconHeight = 0;
    int sliceAngle;// 每个图标间的角度
    Point center = new Point();
    Point iconCenter = new Point();
    RectF iconRect = new RectF();

    public RotatingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public void setWelfares(Bitmap[] welfares) {
        this.welfares = welfares;
        if (null == welfares || welfares.length == 0)
            return;
        int width = this.welfares[0].getHeight();
        int height = this.welfares[0].getWidth();
        // The default side is five times the larger icon side, and sliceAngle uses integer
        // division: for eight 60x40 icons, fullSize is 300 and sliceAngle is 45.
        this.fullSize = 5 * (width > height ? width : height);
        sliceAngle = 360 / welfares.length;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (null == welfares || welfares.length == 0 || fullSize == 0)
            return;
        // 处理宽高自适应
        int defalutWidth = fullSize;
        int defalutHeight = fullSize;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // AT_MOST takes the smaller of the limit and fullSize, EXACTLY takes the limit, and
        // UNSPECIFIED keeps fullSize; the same rules apply to the height.
        switch (widthMode) {
        // Mode = AT_MOST,
        case MeasureSpec.AT_MOST:
            defalutWidth = widthSize < defalutWidth ? widthSize : defalutWidth;
            break;
        // Mode = EXACTLY,
        case MeasureSpec.EXACTLY:
            defalutWidth = widthSize;
            break;
        }
        switch (heightMode) {
        // Mode = AT_MOST,
        case MeasureSpec.AT_MOST:
            defalutHeight = heightSize < defalutHeight ? heightSize : defalutHeight;
            break;
        // Mode = EXACTLY,
        case MeasureSpec.EXACTLY:
            defalutHeight = heightSize;
            break;
        }
        // 取宽高中较小的作为View的边长
        viewSize = defalutHeight > defalutWidth ? defalutWidth : defalutHeight;
        // 比默认尺寸小时，按比例缩小图标
        if (viewSize < fullSize) {
            // Icons are a fifth of the side: with fullSize 300 and an AT_MOST width of 250,
            // viewSize is 250 and each icon is 50 square.
            iconWidth = iconHeight = viewSize / 5;
        } else {
            iconWidth = iconHeight = fullSize / 5;
        }
        center.set(viewSize / 2, viewSize / 2);

        setMeasuredDimension(viewSize, viewSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean canDraw = true;
        if (null == welfares || welfares.length == 0)
            canDraw = false;
        if (fullSize == 0)
            canDraw = false;
        if (!canDraw)
            return;
        // The first icon sits half a slice in, so with 8 icons the angles are 22, 67, 112 and so
        // on up to 337. The loop ends after the last icon or once start passes 360.
        int start = sliceAngle / 2;
        for (int i = 0; i < welfares.length && start <= 360; i++, start += sliceAngle) {
            Bitmap bitmap = welfares[i];
            // The helper is given the centre and the angle, and its result is read back from
            // iconCenter, which is reused for every icon along with iconRect.
            GlobalUtil.getPointByAngleForonDraw(center, start, iconCenter);
            iconRect.set(
                    // 这个点是图片中心，所以坐标都要移动一半
                    iconCenter.x - iconWidth / 2, iconCenter.y - iconHeight / 2, iconCenter.x
                            + iconWidth / 2, iconCenter.y + iconHeight / 2);
            canvas.drawBitmap(bitmap, null, iconRect, null);
        }

    }
}
