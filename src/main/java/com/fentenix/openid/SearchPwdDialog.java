/*
 * A full-screen password-reset dialog for the account in mUcode. The constructor sizes a
 * CustomDialog to the screen, sets Search_password's view on it and binds the widgets by numeric
 * id. shwoContent then picks the bound-phone panel or the no-phone panel, depending on whether
 * mPhoneNum is empty. The code button starts a two-minute countdown and asks IpayAccountApi for a
 * code through VerifyCodeCallback. The confirm button checks the entered code against the value
 * stored by setExpectedVcode, checks the password length, and then sends setNewPwd with
 * SetNewPwdCallback.
 */
package com.fentenix.openid;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentenix.openid.ui.Search_password;
import com.fentenix.pay.mobile.iapppaysecservice.ui.CustomDialog;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ResourceUtils;

import unnamed.SetNewPwdCallback;
import unnamed.VerifyCodeCallback;

public class SearchPwdDialog implements View.OnClickListener {

	private CustomDialog d;
	private Activity mContext;

	private View v_titleBar;
	private TextView tv_title;
	private TextView tv_tips;

	private EditText et_pwd;
	private EditText et_verCode;
	private Button bt_verCode;
	private Button bt_sure;
	private ImageView iv_clean;

	/**
	 * Fixed text that shwoContent shows in the no-phone panel.
	 */
	private String phoneNumber = "01012345678";
	private String mPwd = "";
	private int screenWidth = 0;
	private int screenHeight = 0;
	/**
	 * Expected verification code; it stays empty until setExpectedVcode writes it, so until then
	 * restPwd rejects every entry, because an empty entry fails isEmpty and a non-empty one never
	 * equals "".
	 */
	private String defaultTips = "";

	private String mUcode = "";
	private String mPhoneNum = "";
	private String verCode = "";
	private CodeCountDownTimer mCodeCountDownTimer;

	// 已绑定变量
	private TextView tv_info;
	private LinearLayout ll_content;

	// 未绑定变量
	private RelativeLayout rl_nophone;
	private LinearLayout ll_nophone;
	private TextView tv_text;
	private TextView tv_phone;

	public SearchPwdDialog(Activity context, String ucode, String phoneNum) {
		mContext = context;
		mUcode = ucode;
		mPhoneNum = phoneNum;

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// The display's width and height are reused below as the window layout, so the dialog
		// covers the whole screen.
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		d = new CustomDialog(mContext);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The view must be set before initView, because every findViewById there searches this
		// view.
		d.setView(Search_password.getView(context));
		d.getWindow().setLayout(screenWidth, screenHeight);

		mCodeCountDownTimer = new CodeCountDownTimer();
		initView(d);
	}

	/**
	 * 初始化界面控件
	 */
	public void initView(CustomDialog d) {
		// 初始化title
		v_titleBar = d.findViewById(1905);
		// The title view is looked up inside the title bar by resource name, not by a numeric id
		// like the other widgets.
		tv_title = (TextView) v_titleBar
				.findViewById(ResourceUtils.getId("t_title"));
		tv_title.setText("忘记密码");

		tv_tips = (TextView) d.findViewById(1921);

		et_pwd = (EditText) d.findViewById(1906);
		et_verCode = (EditText) d.findViewById(1922);
		bt_sure = (Button) d.findViewById(1907);
		bt_sure.setOnClickListener(this);
		bt_verCode = (Button) d.findViewById(1923);
		bt_verCode.setOnClickListener(this);
		iv_clean = (ImageView) d.findViewById(1908);
		iv_clean.setOnClickListener(this);

		tv_info = (TextView) d.findViewById(1924);
		ll_content = (LinearLayout) d.findViewById(1913);

		rl_nophone = (RelativeLayout) d.findViewById(1925);
		ll_nophone = (LinearLayout) d.findViewById(1926);
		tv_text = (TextView) d.findViewById(1927);

		// This runs last because it needs tv_info, ll_content and the no-phone views assigned
		// above.
		shwoContent();
	}

	/**
	 * 清空输入框
	 */
	public void cleanEdit() {
		mPwd = et_pwd.getEditableText().toString();
		if (!TextUtils.isEmpty(mPwd)) {
			et_pwd.setText("");
		}
	}

	/**
	 * 关闭对话框
	 */
	public void dismiss() {
		if (d.isShowing()) {
			d.dismiss();
		}
	}

	/**
	 * The countdown starts before the request is sent, so the button locks on the first tick
	 * however the request ends.
	 */
	public void getPwdVcode(Activity context) {
		mPwd = et_pwd.getEditableText().toString();
		mCodeCountDownTimer.start();
		IpayAccountApi.getInstance().searchPwdVcode(context, mUcode, mPwd,
				new VerifyCodeCallback(this, context));
	}

	@Override
	public void onClick(View v) {
		// The cases match the ids this listener was attached to in initView; any other id does
		// nothing.
		switch (v.getId()) {
		case 1907: // 重置按钮
			restPwd(mContext);
			break;
		case 1923: // 获取验证码
			getPwdVcode(mContext);
			break;
		case 1908: // 清空
			cleanEdit();
			break;
		default:
			break;
		}
	}

	/**
	 * Checks run in order: the code first, then a password length of 2 to 32 inclusive. A
	 * one-character password clears the field and shows a toast, and so does a 33-character one. A
	 * six-character password with a matching code goes on to setNewPwd.
	 */
	public void restPwd(Activity context) {
		verCode = et_verCode.getEditableText().toString();
		String newPwd = et_pwd.getEditableText().toString();
		if (TextUtils.isEmpty(verCode) || !verCode.equals(defaultTips)) {
			// 提示错误信息
			Toast.makeText(context, "验证码输入不正确！", Toast.LENGTH_SHORT).show();
		} else {
			boolean flag = true;
			String allerts = "";
			if (newPwd.length() < 2) {
				allerts = "密码太短";
				flag = false;
				et_pwd.setText("");
				Toast.makeText(context, allerts, Toast.LENGTH_SHORT).show();
			} else if (newPwd.length() > 32) {
				allerts = "密码太长";
				flag = false;
				et_pwd.setText("");
				Toast.makeText(context, allerts, Toast.LENGTH_SHORT).show();
			}
			// flag is false only when one of the length branches above ran.
			if (flag) {
				IpayAccountApi.getInstance().setNewPwd(context, mUcode, newPwd,
						verCode, new SetNewPwdCallback(this, context));
			} else {
				Toast.makeText(context, "密码不能为空！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	public void show() {
		d.show();
	}

	public void shwoContent() {
		// A non-empty phone number selects the bound panel; mUcode is wrapped in a blue font tag
		// and rendered through Html.fromHtml.
		if (!TextUtils.isEmpty(mPhoneNum)) {
			String html_text = "<font color=blue>" + mUcode + "</font>绑定的手机号码为："
					+ mPhoneNum;
			tv_info.setText(Html.fromHtml(html_text));
			ll_content.setVisibility(View.VISIBLE);
			rl_nophone.setVisibility(View.GONE);
			ll_nophone.setVisibility(View.GONE);
			return;
		}
		String html_text = "<font color=blue>" + mUcode + "</font>未绑定手机号码";
		tv_text.setText(Html.fromHtml(html_text));
		ll_content.setVisibility(View.GONE);
		rl_nophone.setVisibility(View.VISIBLE);
		ll_nophone.setVisibility(View.VISIBLE);
		// tv_phone is looked up only in this branch, so it stays null while a phone number is
		// bound.
		tv_phone = (TextView) ll_nophone.findViewById(1911);
		tv_phone.setText(phoneNumber);
	}

	/**
	 * 获取验证码按钮的倒计时
	 */
	final class CodeCountDownTimer extends CountDownTimer {

		/**
		 * The total is 60 * 2 * 1000 = 120000 ms, with a tick every 1000 ms.
		 */
		public CodeCountDownTimer() {
			// 第一个参数指时间总长度，第二个参数为时间间隔
			super(60 * 2 * 1000, 1000);
		}

		/**
		 * 每隔一个时间间隔回调一次
		 */
		@Override
		public final void onTick(final long millisUntilFinished) {
			bt_verCode.setClickable(false);
			// Integer division drops the fraction, so 119400 ms remaining shows "119秒".
			bt_verCode.setText((millisUntilFinished / 1000) + "秒");
		}

		/**
		 * 倒计时结束时被调用
		 */
		@Override
		public final void onFinish() {
			bt_verCode.setText("获取验证码");
			bt_verCode.setClickable(true);
		}
	}

	/**
	 * Static accessors give code outside this class access to the private dialog and the
	 * expected-code field.
	 */
	public static CustomDialog getDialog(SearchPwdDialog searchPwdDialog) {
		return searchPwdDialog.d;
	}

	public static String setExpectedVcode(SearchPwdDialog searchPwdDialog,
			String vcode) {
		// Returns the same code it stores, so a caller can store and use the code in one
		// expression.
		searchPwdDialog.defaultTips = vcode;
		return vcode;
	}
}
