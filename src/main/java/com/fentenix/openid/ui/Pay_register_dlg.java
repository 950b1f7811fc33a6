package com.fentenix.openid.ui;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.selrovan.usersdk.R;

/**
 * The registration dialog's view: user name, password, "show password" and agreement toggles,
 * cancel and register.
 */
public class Pay_register_dlg {
	public static View getView(Activity a) {
		LinearLayout root = ViewBuilder.titled(a);
		ViewBuilder.text(a, root, R.id.dlg_tv, "注册新账户");
		ViewBuilder.edit(a, ViewBuilder.row(a, root, View.NO_ID), 34816, "用户名", false);
		ViewBuilder.edit(a, ViewBuilder.row(a, root, View.NO_ID), 34833, "密码", true);
		LinearLayout show = ViewBuilder.row(a, root, View.NO_ID);
		ViewBuilder.check(a, show, 30583, false);
		ViewBuilder.text(a, show, 30566, "显示密码");
		LinearLayout agree = ViewBuilder.row(a, root, View.NO_ID);
		ViewBuilder.check(a, agree, 30600, true);
		ViewBuilder.text(a, agree, 30617, "我已阅读并同意《用户注册协议》");
		LinearLayout buttons = ViewBuilder.row(a, root, View.NO_ID);
		ViewBuilder.button(a, buttons, 34918, "返回");
		ViewBuilder.button(a, buttons, 34901, "注册");
		return root;
	}
}
