/*
 * Non-cancellable dialog with a single button handled by TicketLoginConfirmListener. The static
 * accessors give that listener the call entity and activity, and let it open SubAccountDialog.
 * Back press reports a cancelled login (code 100) through YYHLoginActivity.mCallBack when one is
 * set.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.selrovan.model.LoginErrorMsg;
import com.selrovan.model.NetCallback;
import com.selrovan.store.CALLEntity;
import com.selrovan.util.GlobalUtil;
import com.selrovan.util.Res;

import java.util.List;

import unnamed.TicketLoginConfirmListener;

public class TicketLoginDialog extends Dialog {
	private TextView loginButton;
	private CALLEntity callEntity;
	private NetCallback callback;
	private Activity activity;

	//内部类访问器
	public static CALLEntity getCallEntity(TicketLoginDialog dlg) {
		return dlg.callEntity;
	}
	/**
	 * A non-empty list opens SubAccountDialog with removeCurrentAccount false and makes it
	 * non-cancellable after showing; an empty or null list only shows a debug toast.
	 */
	public static void showSubAccounts(TicketLoginDialog dlg, List<Account> acc) {
		if (acc != null && acc.size() > 0) {
			SubAccountDialog dlg2 = new SubAccountDialog(dlg.activity, acc, dlg.callback, false);
			dlg2.show();
			dlg2.setCancelable(false);
		} else {
			GlobalUtil.showDebugToast(dlg.activity, "访问出错");
		}
	}
	public static Activity getActivity(TicketLoginDialog dlg){
		return dlg.activity;
	}
	
	/**
	 * The context must be an Activity, or the cast throws ClassCastException.
	 */
	public TicketLoginDialog(Context context, NetCallback callback) {
		super(context, Res.getValue("style", "YYHDialogThemeDialog"));
		activity = (Activity) context;
		this.callback = callback;
	}

	/**
	 * callEntity stays null until this is called.
	 */
	public void setCallEntity(CALLEntity callEntity) {
		this.callEntity = callEntity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(false);
		setContentView(Res.getValue("layout", "yyh_dialog_custom_ticket_login"));
		loginButton = (TextView) findViewById(Res.getValue("id", "yyh_dialog_tv_btn"));
		loginButton.setOnClickListener(new TicketLoginConfirmListener(this));
	}

	@Override
	public void onBackPressed() {
		// The dialog is non-cancellable, so super.onBackPressed does not close it; the explicit
		// dismiss is what closes it, and it runs only when a login callback exists.
		if (YYHLoginActivity.mCallBack != null) {
			YYHLoginActivity.mCallBack.onLoginError(activity, new LoginErrorMsg(
					100, "取消登录"));
			dismiss();
		}
		super.onBackPressed();
	}
}
