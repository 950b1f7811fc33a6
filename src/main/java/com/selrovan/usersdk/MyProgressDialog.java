/*
 * Displays a styled progress dialog with a settable message and an animated loading image. Style,
 * layout and view ids are all resolved by name, and touches outside the dialog do not dismiss it.
 */
package com.selrovan.usersdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrovan.util.Res;

public class MyProgressDialog extends Dialog{
	public MyProgressDialog(Context context) {
		super(context, Res.getValue("style", "YYHMyProgressDialog"));
		Res.setPkgName(context.getPackageName());
		setContentView(Res.getValue("layout", "yyh_dialog_custom"));
		setCanceledOnTouchOutside(false);
	}
	
	/**
	 * Returns this so a caller can chain setMessage with show.
	 */
	public MyProgressDialog setMessage(String msg){
		TextView messageTv = (TextView) findViewById(Res.getValue("id", "yyh_dialog_msg"));
		messageTv.setText(msg);
		return this;
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		ImageView imageView = (ImageView) findViewById(Res.getValue("id", "yyh_dialog_loadingImageView"));
			// Assumes the image's background is an AnimationDrawable; start runs on every focus
			// change, gained or lost.
			AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
            animationDrawable.start();
	}

}
