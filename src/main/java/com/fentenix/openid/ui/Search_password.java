package com.fentenix.openid.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The "forgot password" view: the bound phone (1913/1924) or, unbound, the service phone
 * (1925/1926/1927/1911); code with its button, new password with its clear icon, reset.
 */
public class Search_password {
	public static View getView(Activity a) {
		LinearLayout root = ViewBuilder.titled(a, 1905);
		ViewBuilder.text(a, root, 1921, "请获取验证码并设置新密码");
		ViewBuilder.text(a, ViewBuilder.row(a, root, 1913), 1924, "");
		RelativeLayout noPhone = new RelativeLayout(a);
		noPhone.setId(1925);
		root.addView(noPhone);
		LinearLayout noPhoneInfo = new LinearLayout(a);
		noPhoneInfo.setId(1926);
		noPhoneInfo.setOrientation(LinearLayout.VERTICAL);
		noPhone.addView(noPhoneInfo);
		ViewBuilder.text(a, noPhoneInfo, 1927, "");
		TextView phone = ViewBuilder.text(a, noPhoneInfo, 1911, "");
		phone.setHint("客服电话");
		LinearLayout code = ViewBuilder.row(a, root, View.NO_ID);
		ViewBuilder.edit(a, code, 1922, "验证码", false);
		ViewBuilder.button(a, code, 1923, "获取验证码");
		LinearLayout pwd = ViewBuilder.row(a, root, View.NO_ID);
		ViewBuilder.edit(a, pwd, 1906, "新密码", true);
		ImageView clean = new ImageView(a);
		clean.setId(1908);
		clean.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		pwd.addView(clean);
		ViewBuilder.button(a, ViewBuilder.row(a, root, View.NO_ID), 1907, "重置");
		return root;
	}
}
