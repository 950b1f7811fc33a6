/*
 * A plain layout version of the bubble shape: up arrow, centred white text on the content drawable
 * and down arrow, stacked in a padded vertical LinearLayout that is this view's only child. Unlike
 * the popup, both arrows stay visible and there is no positioning or animation; setMessage only
 * changes the text.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrovan.util.GlobalUtil;
import com.selrovan.util.Res;

public class PopView extends RelativeLayout {
	ImageView upArrow;
	TextView contentText;
	ImageView downArrow;

	/**
	 * Both shorter constructors chain down to the three-argument one, using null attributes and
	 * style 0.
	 */
	public PopView(Context context) {
		this(context, null);
	}

	public PopView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PopView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LinearLayout rootLayout = new LinearLayout(context);
		int gap = GlobalUtil.convertDipOrPx(context, 8);
		rootLayout.setPadding(gap, gap, gap, gap);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		upArrow = new ImageView(context);
		LinearLayout.LayoutParams upArrowParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		upArrowParams.gravity = Gravity.CENTER_HORIZONTAL;
		upArrow.setLayoutParams(upArrowParams);
		upArrow.setImageResource(Res.getValue("drawable", "yyh_popup_arrow_up"));
		rootLayout.addView(upArrow);
		contentText = new TextView(context);
		contentText.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		contentText.setGravity(Gravity.CENTER);
		contentText.setTextColor(Color.WHITE);
		int hp = GlobalUtil.convertDipOrPx(context, 12);
		int vp = GlobalUtil.convertDipOrPx(context, 10);
		contentText.setBackgroundResource(Res.getValue("drawable", "yyh_popup_content"));
		contentText.setPadding(hp, vp, hp, hp);
		rootLayout.addView(contentText);
		downArrow = new ImageView(context);
		LinearLayout.LayoutParams downArrowParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		downArrowParams.gravity = Gravity.CENTER_HORIZONTAL;
		// The negative margin overlaps the down arrow with the content box's bottom edge.
		downArrowParams.topMargin = GlobalUtil.convertDipOrPx(context, -3);
		downArrow.setLayoutParams(downArrowParams);
		downArrow.setImageResource(Res.getValue("drawable", "yyh_popup_arrow_down"));
		rootLayout.addView(downArrow);
		addView(rootLayout);
	}

	public void setMessage(CharSequence text) {
		contentText.setText(text);
	}
}
