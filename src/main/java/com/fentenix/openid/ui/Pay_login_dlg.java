package com.fentenix.openid.ui;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.selrovan.usersdk.R;

/**
 * The login dialog's view: notice, user name with the account-list button, password, "forgot",
 * register and login.
 */
public class Pay_login_dlg {
	public static View getView(Activity a) {
		LinearLayout root = ViewBuilder.titled(a);
		ViewBuilder.text(a, root, 26230, "");
		ViewBuilder.text(a, root, R.id.dlg_tv, "");
		LinearLayout name = ViewBuilder.row(a, root, View.NO_ID);
		ViewBuilder.edit(a, name, 26112, "用户名", false);
		ViewBuilder.button(a, name, 26197, "▼").setLayoutParams(new LinearLayout.LayoutParams(ViewBuilder.dp(a, 48), ViewBuilder.dp(a, 48)));
		ViewBuilder.edit(a, ViewBuilder.row(a, root, View.NO_ID), 26129, "密码", true);
		ViewBuilder.text(a, root, 26198, "忘记密码？");
		LinearLayout buttons = ViewBuilder.row(a, root, View.NO_ID);
		ViewBuilder.button(a, buttons, 26248, "注册");
		ViewBuilder.button(a, buttons, 26265, "登录");
		return root;
	}
}
