package com.fentenix.openid.ui;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * The update download's progress bar (id 26200, 0..100).
 */
public class Progress_ui {
	public static View getView(Activity a) {
		LinearLayout root = new LinearLayout(a);
		root.setPadding(ViewBuilder.dp(a, 16), ViewBuilder.dp(a, 16), ViewBuilder.dp(a, 16), ViewBuilder.dp(a, 16));
		ProgressBar bar = new ProgressBar(a, null, android.R.attr.progressBarStyleHorizontal);
		bar.setId(26200);
		bar.setMax(100);
		root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return root;
	}
}
