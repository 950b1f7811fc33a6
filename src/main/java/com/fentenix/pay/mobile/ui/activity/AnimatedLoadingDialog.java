/*
 * A progress dialog that swaps in its own layout, centers itself, and runs a frame animation. The
 * constructor shows the dialog before installing the layout, and onWindowFocusChanged starts the
 * AnimationDrawable set as the background of the layout's image view.
 */
package com.fentenix.pay.mobile.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import com.fentenix.pay.mobile.ui.util.ResourceUtil;

/**
 * A modified ProgressDialog which has animation when displaying.
 */
public final class AnimatedLoadingDialog extends ProgressDialog {

	/**
	 * Points at the most recently constructed dialog; each new instance replaces it.
	 */
	private static AnimatedLoadingDialog instance = null;
	Context context;
	
	public AnimatedLoadingDialog(Context context) {
		super(context);
		this.context = context;
		instance = this;
		// Shown before setContentView, since ProgressDialog installs its own content when first
		// shown and would replace this layout.
		this.show();
		instance.setContentView(ResourceUtil.getLayoutId(context, "ipay_loading_dialog"));
		instance.getWindow().getAttributes().gravity = Gravity.CENTER;
	}

	@Override
	public final void onWindowFocusChanged(boolean hasFocus) {
		if (instance != null) {
			ImageView iv = (ImageView) instance.findViewById(ResourceUtil.getId(context, "iv_loading_anim"));
			AnimationDrawable anim = (AnimationDrawable) iv.getBackground();
			anim.start();
		}
	}

}
