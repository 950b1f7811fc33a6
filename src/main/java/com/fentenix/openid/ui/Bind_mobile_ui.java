package com.fentenix.openid.ui;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The phone-binding view: phone, code with its "get code" button, cancel and bind.
 */
public class Bind_mobile_ui {
	public static View getView(Activity a) {
		LinearLayout root = ViewBuilder.titled(a);
		ViewBuilder.edit(a, ViewBuilder.row(a, root, View.NO_ID), 2177, "手机号码", false);
		LinearLayout code = ViewBuilder.row(a, root, View.NO_ID);
		ViewBuilder.edit(a, code, 2178, "验证码", false);
		ViewBuilder.button(a, code, 2179, "获取验证码");
		LinearLayout buttons = ViewBuilder.row(a, root, View.NO_ID);
		ViewBuilder.button(a, buttons, 2181, "取消");
		ViewBuilder.button(a, buttons, 2180, "绑定");
		return root;
	}
}
