/*
 * A floating bubble that shows a message above or below an anchor view, with an up arrow, a text
 * box and a down arrow stacked in a vertical layout that bobs up and down. show reads the anchor's
 * screen position. It drops the bubble below anchors in the top half of the screen and places it
 * centred above anchors in the lower half. alignArrow then uses the anchorLocation saved by show
 * to slide the arrow on the anchor's side under the anchor's centre and hide the other arrow. The
 * inherited PopupWindow show methods throw unless show itself is calling them. PopBubblesQueue
 * shows bubbles one at a time in commit order.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrovan.util.Res;

import java.util.LinkedList;
import java.util.Queue;

import unnamed.BubbleLayoutListener;

public class PopBubbles extends PopupWindow {
	private View rootLayout;
	private TextView contentText;
	private ImageView upArrow;
	private ImageView downArrow;
	/**
	 * True only while show is inside its own super call, so the overridden legacy methods reject
	 * every other caller.
	 */
	private boolean allowLegacyShow;
	/**
	 * Set by show; alignArrow reads it, so it must not run before the first show.
	 */
	private BubbleLocation anchorLocation;

	/**
	 * If the up arrow's top is at or below the anchor's top, the bubble sits under the anchor and
	 * the up arrow is moved. Otherwise the down arrow is tested, and if neither test holds nothing
	 * changes. The margin shift is the gap between centres: anchor centerX 300, arrow centerX 250
	 * and leftMargin 0 give a new leftMargin of 50, moving the arrow 50 px right.
	 */
	public static void alignArrow(final PopBubbles b) {
		BubbleLocation arrowLocation = new BubbleLocation(b.upArrow);
		if (arrowLocation.screenPosition[1] >= b.anchorLocation.screenPosition[1]) {
			ViewGroup.MarginLayoutParams upArrowParams = (ViewGroup.MarginLayoutParams) b.upArrow.getLayoutParams();
			int tempLeftMargin = upArrowParams.leftMargin;
			upArrowParams.leftMargin = b.anchorLocation.centerX - arrowLocation.centerX + tempLeftMargin;
			b.upArrow.setLayoutParams(upArrowParams);
			b.downArrow.setVisibility(View.GONE);
		} else {
			arrowLocation = new BubbleLocation(b.downArrow);
			if (arrowLocation.screenPosition[1] <= b.anchorLocation.screenPosition[1]) {
				ViewGroup.MarginLayoutParams downArrowParams = (ViewGroup.MarginLayoutParams) b.downArrow.getLayoutParams();
				int tempLeftMargin = downArrowParams.leftMargin;
				downArrowParams.leftMargin = b.anchorLocation.centerX - arrowLocation.centerX + tempLeftMargin;
				b.downArrow.setLayoutParams(downArrowParams);
				b.upArrow.setVisibility(View.GONE);
			}
		}
	}

	public static ImageView getUpArrow(PopBubbles b) {
		return b.upArrow;
	}

	/**
	 * Builds the whole view tree at once with both arrows visible; one of them is hidden later
	 * when the arrows are aligned.
	 */
	public PopBubbles(Context context, String message) {
		super(context);
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Fully transparent window background, so only the arrow and content drawables are seen.
		this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
		LinearLayout rootLayout = new LinearLayout(context);
		int gap = dpToPx(context, 8);
		rootLayout.setPadding(gap, gap, gap, gap);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		this.upArrow = new ImageView(context);
		LinearLayout.LayoutParams upArrowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		upArrowParams.gravity = Gravity.CENTER_HORIZONTAL;
		upArrow.setLayoutParams(upArrowParams);
		upArrow.setImageResource(Res.getValue("drawable", "yyh_popup_arrow_up"));
		rootLayout.addView(upArrow);
		contentText = new TextView(context);
		contentText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		contentText.setGravity(Gravity.CENTER);
		contentText.setTextColor(Color.WHITE);
		int hp = dpToPx(context, 12);
		int vp = dpToPx(context, 10);
		contentText.setBackgroundResource(Res.getValue("drawable", "yyh_popup_content"));
		contentText.setPadding(hp, vp, hp, hp);
		rootLayout.addView(contentText);
		this.downArrow = new ImageView(context);
		LinearLayout.LayoutParams downArrowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		downArrowParams.gravity = Gravity.CENTER_HORIZONTAL;
		// The negative margin pulls the down arrow up so it overlaps the content box's bottom edge
		// instead of leaving a gap.
		downArrowParams.topMargin = dpToPx(context, -3);
		downArrow.setLayoutParams(downArrowParams);
		downArrow.setImageResource(Res.getValue("drawable", "yyh_popup_arrow_down"));
		rootLayout.addView(downArrow);
		this.rootLayout = rootLayout;
		this.setContentView(this.rootLayout);
		// Moves the content 0 to 10 px downward over 700 ms, then back, repeating forever, which
		// gives the bobbing effect.
		TranslateAnimation translateAnimation = new TranslateAnimation(0F, 0F, 0F, 10F);
		translateAnimation.setRepeatCount(Animation.INFINITE);
		translateAnimation.setRepeatMode(Animation.REVERSE);
		translateAnimation.setDuration(700L);
		translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		rootLayout.startAnimation(translateAnimation);
		contentText.setText(message);
		// Registered on the up arrow's tree observer, so it is invoked on each global layout pass
		// of the bubble's content.
		upArrow.getViewTreeObserver().addOnGlobalLayoutListener(new BubbleLayoutListener(PopBubbles.this));
	}

	/**
	 * Rounds by adding 0.5 and truncating: 8 dp at density 1.5 is 12.5, which becomes 12. Negative
	 * input truncates toward zero, so -3 dp at 1.5 is -4.0, which becomes -4.
	 */
	private static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	@Override
	@Deprecated
	public void showAsDropDown(View anchor) {
		// Blocked unless show set the flag; outside callers must use show(View).
		if (!allowLegacyShow) {
			throw new IllegalStateException("你不可以再使用showAsDropDown(View)方法来显示PopupWindow，PopBubbles提供了show(View)代替");
		}
		super.showAsDropDown(anchor);
	}

	@Override
	@Deprecated
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		if (!allowLegacyShow) {
			throw new IllegalStateException("你不可以再使用showAsDropDown(View, int, int)方法来显示PopupWindow，PopBubbles提供了show(View)代替");
		}
		super.showAsDropDown(anchor, xoff, yoff);
	}

	@Override
	@Deprecated
	public void showAtLocation(View parent, int gravity, int x, int y) {
		if (!allowLegacyShow) {
			throw new IllegalStateException("你不可以再使用showAtLocation(View, int, int, int)方法来显示PopupWindow，PopBubbles提供了show(View)代替");
		}
		super.showAtLocation(parent, gravity, x, y);
	}

	/**
	 * Example: on a 1920 px tall screen, an anchor with centerY 900 is at or above 960 and gets a
	 * drop-down. Otherwise the content is measured unconstrained and its top-left is placed so the
	 * bubble is centred above the anchor. With anchor left 100, width 200 and bubble width 160, x
	 * = 100 + 100 - 80 = 120, and y is the anchor top minus the bubble height.
	 */
	public void show(View anchor) {
		anchorLocation = new BubbleLocation(anchor);
		int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
		if (anchorLocation.centerY <= screenHeight / 2) {
			// The flag is raised only around the super call and dropped right after, so it does
			// not stay open.
			allowLegacyShow = true;
			super.showAsDropDown(anchor);
			allowLegacyShow = false;
		} else {
			rootLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			int measuredWidth = rootLayout.getMeasuredWidth();
			int measuredHeight = rootLayout.getMeasuredHeight();
			allowLegacyShow = true;
			int x = anchorLocation.screenPosition[0] + anchor.getWidth() / 2 - measuredWidth / 2;
			int y = anchorLocation.screenPosition[1] - measuredHeight;
			super.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
			allowLegacyShow = false;
		}
	}

	/**
	 * Shows now or later depending on whether the queue already has a bubble on screen.
	 */
	public void showByQueue(View anchor, PopBubblesQueue bubblesQueue) {
		bubblesQueue.commit(this, anchor);
	}

	public static PopBubblesQueue newQueue() {
		return new PopBubblesQueue();
	}

	/**
	 * Snapshot of a view's on-screen origin and centre. The centre adds half of the visible rect's
	 * size to the origin, so a clipped view gives the centre of its visible size.
	 */
	static final class BubbleLocation {
		private Rect bounds = new Rect();
		int centerX;
		int centerY;
		int[] screenPosition = new int[2];

		public BubbleLocation(View anchor) {
			anchor.getGlobalVisibleRect(bounds);
			anchor.getLocationOnScreen(screenPosition);
			centerX = screenPosition[0] + bounds.width() / 2;
			centerY = screenPosition[1] + bounds.height() / 2;
		}
	}

	/**
	 * Keeps at most one bubble on screen, listening for its dismissal to show the next one. The
	 * pending queue is created on first need.
	 */
	public static class PopBubblesQueue implements OnDismissListener {
		private PopBubbles current;
		private Queue<PendingBubble> pending;

		/**
		 * Private, so instances come only from PopBubbles.newQueue.
		 */
		private PopBubblesQueue() {
		}

		/**
		 * With nothing showing, the bubble is shown at once; otherwise it is appended first-in
		 * first-out. Committing the same bubble twice queues it twice.
		 */
		public void commit(PopBubbles bubbles, View anchor) {
			if (current == null) {
				current = bubbles;
				current.setOnDismissListener(this);
				current.show(anchor);
			} else {
				if (pending == null) {
					pending = new LinkedList<PendingBubble>();
				}
				pending.add(new PendingBubble(bubbles, anchor));
			}
		}

		@Override
		public void onDismiss() {
			if (pending == null || pending.isEmpty()) {
				current = null;
			} else {
				PendingBubble next = pending.poll();
				if (next == null) {
					current = null;
				} else {
					current = next.bubble;
					current.setOnDismissListener(this);
					current.show(next.anchor);
				}
			}
		}

		static final class PendingBubble {
			View anchor;
			PopBubbles bubble;

			public PendingBubble(PopBubbles bubble, View anchor) {
				this.bubble = bubble;
				this.anchor = anchor;
			}
		}
	}
}
