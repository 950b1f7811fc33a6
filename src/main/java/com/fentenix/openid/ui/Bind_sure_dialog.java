package com.fentenix.openid.ui;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.selrovan.usersdk.R;

/**
 * The "find password" first step: the account name, cancel and next.
 */
public class Bind_sure_dialog {
	public static View getView(Activity a) {
		LinearLayout root = ViewBuilder.titled(a);
		ViewBuilder.text(a, root, R.id.dlg_tv, "请输入要找回密码的账号");
		ViewBuilder.edit(a, ViewBuilder.row(a, root, View.NO_ID), 21777, "用户名", false);
		LinearLayout buttons = ViewBuilder.row(a, root, View.NO_ID);
		ViewBuilder.button(a, buttons, 21779, "取消");
		ViewBuilder.button(a, buttons, 21778, "下一步");
		return root;
	}
}
