package com.fentenix.openid.ui;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The account management view: the account's phone text, back and bind.
 */
public class Account_ui {
	public static View getView(Activity a) {
		LinearLayout root = ViewBuilder.titled(a);
		ViewBuilder.text(a, root, 2182, "");
		LinearLayout buttons = ViewBuilder.row(a, root, View.NO_ID);
		ViewBuilder.button(a, buttons, 2181, "返回");
		ViewBuilder.button(a, buttons, 2180, "绑定手机");
		return root;
	}
}
