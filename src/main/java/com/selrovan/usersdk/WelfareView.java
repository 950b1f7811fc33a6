/*
 * A SurfaceView that records its size when its surface is created and, once drawables are
 * supplied, runs an AnimationTask on a new thread. The task sizes a four-column grid from the view
 * width and sets a shared origin point the first time a task is built. Its run locks the holder's
 * canvas and posts it back.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class WelfareView extends SurfaceView
  implements SurfaceHolder.Callback
{
  AnimationTask animationTask;
  boolean running = false;

  SurfaceHolder holder = getHolder();
  Point origin;

  private Drawable[] drawables;
  private float viewHeight;

  private float viewWidth;

  public WelfareView(Context context)
  {
    this(context, null);
  }

  public WelfareView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WelfareView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    this.holder.addCallback(this);
  }

  public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height)
  {
  }

  public void surfaceCreated(SurfaceHolder surfaceHolder)
  {
    // The size is captured here rather than in the constructor, where the view has not been laid
    // out and its width and height are still 0.
    this.viewHeight = getHeight();
    this.viewWidth = getWidth();
  }

  public void surfaceDestroyed(SurfaceHolder surfaceHolder)
  {
  }

  public void setDrawables(Drawable[] drawables)
  {
    this.drawables = drawables;
    startAnimation();
  }

  public void startAnimation()
  {
    // running is set true and never reset in this class, so only the first call starts a thread;
    // later calls, including those from setDrawables, do nothing.
    if ((this.animationTask == null) || (!this.running)) {
      this.animationTask = new AnimationTask();
      this.running = true;
      new Thread(this.animationTask).start();
    }
  }

  final class AnimationTask
    implements Runnable
  {
    Canvas canvas;
    int columnWidth;
    final int columns;
    int itemDepth;
    int itemHeight;
    int itemWidth;
    final int spacing;
    int totalHeight;

    public AnimationTask()
    {
      byte columnCount = 4;
      this.columns = 4;
      this.itemWidth = 60;
      this.itemHeight = 60;
      this.itemDepth = 60;
      this.spacing = 10;
      int widthh = WelfareView.this.getWidth();
      // With a width of 400, each column is 100 pixels; totalHeight is 1.5 times the item width,
      // which is 90.
      this.columnWidth = (widthh / columnCount);
      this.totalHeight = ((int)(1.5D * this.itemWidth));
      // The origin lives on the view and is set only once; a width of 400 gives (400/2 - 60, (90 -
      // 60)/2) = (140, 15).
      if (WelfareView.this.origin == null) {
    	  WelfareView.this.origin = new Point(WelfareView.this.getWidth() / 2 - this.itemHeight, (this.totalHeight - this.itemWidth) / 2);
      }

    }

    public final void run() {
      this.canvas = WelfareView.this.holder.lockCanvas();

      WelfareView.this.holder.unlockCanvasAndPost(canvas);
    }
  }
}
