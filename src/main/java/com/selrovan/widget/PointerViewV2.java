/*
 * Draws a pointer bitmap rotated by the public angle field about a pivot placed at the view's
 * centre. Each onDraw queues a delayed message to a PointerMessageHandler bound to this view.
 * startRotating stores a listener and sets a deadline two seconds ahead. The static helpers let
 * outside code test that deadline together with the angle, and read or clear the listener.
 */
package com.selrovan.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selrovan.util.Res;

import unnamed.PointerMessageHandler;

public class PointerViewV2 extends ImageView {

    public interface OnFinishListener {
        void onAnimationFinish();
    }

    private long endTime = 0;
    private OnFinishListener finishListener;
    public float angle = 0;
    Paint paint = new Paint();

    int viewWidth = 0;
    int viewHeight = 0;

    Matrix matrix;
    private Bitmap pointerBitmap;
    Handler handler;

    /**
     * True only once the startRotating deadline has passed and angle is a whole multiple of 360,
     * such as 0, 720 or -360. Before any call endTime is 0, so only the angle matters.
     */
    public static boolean isFinished(PointerViewV2 view) {
        return System.currentTimeMillis() > view.endTime && view.angle % 360 == 0;
    }

    public static OnFinishListener getFinishListener(PointerViewV2 view) {
        return view.finishListener;
    }

    public static OnFinishListener clearFinishListener(PointerViewV2 view) {
        view.finishListener = null;
        return null;
    }

    // 首先要有宽高， 有了这组数据， 就可以计算了，最后要向左移一个图片宽度的一半，向上移一个图片高度的4/5，有了宽高，就可以设置了
    public PointerViewV2(final Context context) {
        this(context, null, 0);
    }

    public PointerViewV2(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointerViewV2(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Drawable drawable = getDrawable();
        if (null != drawable) {
            // A src drawable must be a BitmapDrawable or this cast fails. It is then removed so
            // that ImageView does not also draw it unrotated next to the copy that onDraw paints.
            pointerBitmap = ((BitmapDrawable) drawable).getBitmap();// 如果配了src，先取出来src的范围
            setImageDrawable(null);// 再置空
        } else {
            pointerBitmap = BitmapFactory.decodeResource(getResources(),
                    Res.getValue("drawable", "share_lottery_pointer"));
        }
        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        handler = new PointerMessageHandler(PointerViewV2.this);// 这里用于每隔一段时间向handler发一个信息用于刷新
    }

    public void startRotating(OnFinishListener finishListener) {
        this.finishListener = finishListener;
        invalidate();
        endTime = System.currentTimeMillis() + 2000;
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        matrix.reset();
        // Places the bitmap so that its point at half width and four fifths height lands on the
        // view centre. For a 400x400 view and a 100x200 bitmap, the offset is (150, 40) and that
        // point (50, 160) maps to (200, 200).
        matrix.setTranslate(viewWidth / 2 - pointerBitmap.getWidth() / 2, viewHeight / 2
                - pointerBitmap.getHeight() * 4 / 5);
        // preRotate applies the rotation before the translation, about that same point in bitmap
        // coordinates, so the pointer turns in place around the view centre.
        matrix.preRotate(angle, pointerBitmap.getWidth() / 2, pointerBitmap.getHeight() * 4 / 5);
        canvas.drawBitmap(pointerBitmap, matrix, paint);
        // Every draw queues message 110 for the handler 10 ms later.
        handler.sendEmptyMessageDelayed(110, 10);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // All three modes take the spec size as given. viewWidth and viewHeight are what onDraw
        // centres on, so a draw before the first measure centres on (0, 0).
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        switch (widthMode) {
        // Mode = AT_MOST,
        case MeasureSpec.AT_MOST:
            viewWidth = widthSize;
            break;
        // Mode = EXACTLY,
        case MeasureSpec.EXACTLY:
            viewWidth = widthSize;
            break;
        // Mode = 0
        case MeasureSpec.UNSPECIFIED:
            viewWidth = widthSize;
            break;
        }
        switch (heightMode) {
        // Mode = AT_MOST,
        case MeasureSpec.AT_MOST:
            viewHeight = heightSize;
            break;
        // Mode = EXACTLY,
        case MeasureSpec.EXACTLY:
            viewHeight = heightSize;
            break;
        // Mode = 0
        case MeasureSpec.UNSPECIFIED:
            viewHeight = heightSize;
            break;
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }

}
