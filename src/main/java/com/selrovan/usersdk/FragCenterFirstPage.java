/*
 * Account-center home page fragment: it shows the signed-in account's name, id, last login time
 * and phone and QQ binding status, and hosts five collapsible forms kept in areaViews (change
 * password, bind phone, bind QQ, cancellation, verify original phone). onCreateView takes the
 * account and network client from the hosting account-center activity. onViewCreated then looks up
 * every view, adjusts the layout for third-party account types, and attaches the listeners and
 * text watchers. The public static helpers take the fragment as their first argument, check its
 * input fields, and then start a request on netClient with a callback object built on the
 * fragment. showAccount and refreshAccountView repaint the account data after it changes.
 */
package com.selrovan.usersdk;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrovan.util.GlobalUtil;
import com.selrovan.util.Log;
import com.selrovan.util.Net;
import com.selrovan.util.PrefUtil;
import com.selrovan.util.Res;
import com.selrovan.widget.MyTextWatcher;

import java.util.List;

import unnamed.CaptchaCountdownHandler;
import unnamed.FirstPageClickListener;
import unnamed.LogoutClickListener;
import unnamed.SubAccountsClickListener;
import unnamed.PhoneWayClickListener;
import unnamed.ChangeUserCallback;
import unnamed.FirstPageDelayedLoad;
import unnamed.AccountUpdateCallback;
import unnamed.FirstPageStepOneCallback;
import unnamed.FirstPageStepTwoCallback;
import unnamed.CellRegisterCallback;
import unnamed.FirstPageActionThreeClick;
import unnamed.FirstPageDelayedMessageStepTwo;
import unnamed.FirstPageDelayedMessageStepOne;
import unnamed.FirstPageActionZeroClick;
import unnamed.PhoneCheckClick;
import unnamed.FirstPageActionTwoClick;
import unnamed.PasswordVisibilityToggle;
import unnamed.FirstPageSubmitClick;
import unnamed.FirstPageCancelClick;
import unnamed.FirstPageHelpClick;

public class FragCenterFirstPage extends Fragment {
	TextView usernameText; // 用户昵称文本框
	TextView openIdText; // openid文本框
	TextView lastLoginText; // 上次登录时间
	/**
	 * Taken from the hosting activity in onCreateView. onViewCreated finishes the activity when it
	 * is null, so the later setup code assumes it is set.
	 */
	public Account account; // 当前Account
	public Net netClient;// 网络通讯
	public EditText phoneInput, originalPhoneInput;// 输入手机号
	public Button getCaptchaButton, getCaptchaOriginalButton;// 获取验证码
	/**
	 * Created in onViewCreated as a CaptchaCountdownHandler built on this fragment, so it is null
	 * until the view exists.
	 */
	public Handler handler;

	/**
	 * A single PhoneWayClickListener instance shared by both get-code buttons, built in
	 * onViewCreated.
	 */
	public View.OnClickListener captureClickListener;// 获取验证码点击监听
	static String LAST_CAPTURE_TIME_KEY = "lasttime_getcapture"; // 上次获取验证码时间
																	// key
	public int captureCountdown = 60;
	public int captureCountdownMax = 60;// 验证码触发倒计时

	RelativeLayout changePswShowLayout, bindPhoneShowLayout,
			bindQqShowLayout, cancellationShowLayout;
	LinearLayout changePswArea, bindPhoneArea, bindQqArea, cancellationArea,
			originalPhoneArea;
	EditText qqInput, oldPswInput, newPswInput, captchaPhoneInput,
			originalCaptchaPhoneInput;
	Button changePswButton, bindPhoneButton, bindQqButton, cancellationButton,
			bindPhoneOriginalButton;
	TextView bindPhoneMsgText,
			bindPhoneStateText, bindQqMsgText, bindQqStateText,
			switchAccountText, accountTipText;
	CheckBox showPswCheckBox;
	ImageView snsImage; // 不同账户的图标

	final int bindTypePhone = 1, bindTypeQq = 2;// 绑定类型

	/**
	 * Each format takes one argument through %1$s: the masked phone, the QQ number, or
	 * unboundText.
	 */
	String phoneTextFormat = "手机号：%1$s";
	String qqTextFormat = "QQ号：%1$s";
	String unboundText = "未绑定";
	String bindActionText = ">立即绑定";
	String changeActionText = ">修改绑定";

	/**
	 * Filled with account.lastTime formatted as "yyyy-MM-dd kk:mm:ss" in showAccount.
	 */
	String lastLoginFormat = "您最近一次的登录时间：%1$s";

	public boolean initialized = false;

	/**
	 * Indexed by the constants below: 0 change password, 1 bind phone, 2 bind QQ, 3 cancellation,
	 * 4 original phone. toggleArea and hideArea take these indexes as their area ids.
	 */
	LinearLayout[] areaViews;
	/**
	 * areaCount must equal the number of index constants, because hideAllAreas and toggleArea loop
	 * over exactly areaCount entries of areaViews.
	 */
	final int areaCount = 5, indexFirst = 0, indexSecond = 1, indexThird = 2,
			indexFourth = 3, indexFifth = 4;
	
	/**
	 * 相关的数据显示LinearLayout
	 */
	LinearLayout cgpswLayout, phoneLayout, emailLayout,cgacLayout;

	public FragCenterFirstPage() {
		super();
	}

	public boolean needUriTransOnBackPress = false;
	public YYHAccountCenter accountCenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Falls back to an inflater built from the activity when the framework passes none.
		if (inflater == null)
			inflater = LayoutInflater.from(getActivity());
		// The cast fails with a ClassCastException when the host is another activity. It is
		// rethrown as a RuntimeException, so the fragment cannot run without the account center's
		// account and net fields.
		try {
			accountCenter = (YYHAccountCenter) getActivity();
		} catch (Exception e) {
			throw new RuntimeException(
					"big one fragCenter**U2 fargment 不应该与其他Activity中实例化");
		}
		// Both are read before any view is built, so every handler set up later works on the
		// host's objects.
		account = accountCenter.account;
		netClient = accountCenter.net;
		return inflater.inflate(
				Res.getValue("layout", "yyh_accountcenter_shouye"),
				container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		usernameText = (TextView) view
				.findViewById(Res.getValue("id", "yyh_center_username"));
		// 显示本地用户的openid
		openIdText = (TextView) view
				.findViewById(Res.getValue("id", "yyh_center_openid"));
		// 上次登录时间
		lastLoginText = (TextView) view
				.findViewById(Res.getValue("id", "yyh_center_lastlogin_time"));
		bindPhoneMsgText = (TextView) view.findViewById(Res.getValue("id",
				"yyh_center_bindphone_msg"));// 绑定手机详情
		bindPhoneStateText = (TextView) view.findViewById(Res.getValue("id",
				"yyh_center_bindphone_state"));// 绑定手机的状态
		bindQqMsgText = (TextView) view.findViewById(Res.getValue("id",
				"yyh_center_bindqq_msg"));// 绑定QQ详情
		bindQqStateText = (TextView) view.findViewById(Res.getValue("id",
				"yyh_center_bindqq_state"));// 绑定QQ状态
		changePswShowLayout = (RelativeLayout) view.findViewById(Res
				.getValue("id", "yyh_center_changepsw_show"));// 修改密码
		bindPhoneShowLayout = (RelativeLayout) view.findViewById(Res
				.getValue("id", "yyh_center_bindphone_area_show"));// 绑定手机
		bindQqShowLayout = (RelativeLayout) view.findViewById(Res.getValue(
				"id", "yyh_center_bindqq_area_show"));// 绑定QQ
		cancellationShowLayout = (RelativeLayout) view.findViewById(Res
				.getValue("id", "yyh_center_cancellation_show"));// 注销账号
		changePswArea = (LinearLayout) view.findViewById(Res.getValue("id",
				"yyh_center_changepsw_area"));
		bindPhoneArea = (LinearLayout) view.findViewById(Res.getValue("id",
				"yyh_center_bindphone_area"));
		bindQqArea = (LinearLayout) view.findViewById(Res.getValue("id",
				"yyh_center_bindqq_area"));
		cancellationArea = (LinearLayout) view.findViewById(Res.getValue(
				"id", "yyh_center_cancellation_area"));
		originalPhoneArea = (LinearLayout) view.findViewById(Res.getValue(
				"id", "yyh_center_original_phone"));
		// Filled in index order, so areaViews[i] matches the index constants used by toggleArea,
		// hideArea and the startup code.
		areaViews = new LinearLayout[areaCount];
		areaViews[indexFirst] = changePswArea;
		areaViews[indexSecond] = bindPhoneArea;
		areaViews[indexThird] = bindQqArea;
		areaViews[indexFourth] = cancellationArea;
		areaViews[indexFifth] = originalPhoneArea;
		oldPswInput = (EditText) view.findViewById(Res.getValue("id",
				"yyh_password_old"));// 现用密码输入框
		newPswInput = (EditText) view.findViewById(Res.getValue("id",
				"yyh_password_new"));// 新密码输入框
		phoneInput = (EditText) view.findViewById(Res.getValue("id",
				"yyh_input_phonenum"));// 新手机号
		originalPhoneInput = (EditText) view.findViewById(Res.getValue(
				"id", "yyh_input_phonenum_ori"));// 旧手机号
		captchaPhoneInput = (EditText) view.findViewById(Res.getValue("id",
				"yyh_capture_num_phoneway"));// 新验证码
		originalCaptchaPhoneInput = (EditText) view.findViewById(Res
				.getValue("id", "yyh_capture_num_phoneway_ori"));// 原验证码
		qqInput = (EditText) view.findViewById(Res.getValue("id",
				"yyh_center_intput_qq"));// 绑定QQ
		showPswCheckBox = (CheckBox) view.findViewById(Res.getValue("id",
				"yyh_psw_switch"));// 切换密码
		// Must come after the lookups of both password inputs and the check box, because
		// applyPswVisibility writes to all three. The saved preference defaults to hidden.
		applyPswVisibility(PrefUtil.getBool("yyh_show_psw", false));

		changePswButton = (Button) view.findViewById(Res.getValue("id",
				"yyh_center_btn_changepsw"));
		bindPhoneButton = (Button) view.findViewById(Res.getValue("id",
				"yyh_center_bindphone"));
		bindPhoneOriginalButton = (Button) view.findViewById(Res.getValue(
				"id", "yyh_center_bindphone_ori"));
		bindQqButton = (Button) view.findViewById(Res.getValue("id",
				"yyh_center_bindqq"));
		getCaptchaButton = (Button) view.findViewById(Res.getValue("id",
				"yyh_get_capture_phoneway"));
		getCaptchaOriginalButton = (Button) view.findViewById(Res.getValue(
				"id", "yyh_get_capture_phoneway_ori"));
		cancellationButton = (Button) view.findViewById(Res.getValue("id",
				"yyh_center_btn_cancellation"));
		switchAccountText = (TextView) view.findViewById(Res.getValue("id",
				"tv_btn_switch_account"));// 切换账号
		accountTipText = (TextView) view.findViewById(Res.getValue("id",
				"tv_account_tip"));// 账号提示
		// 用户为空finish
		if (account == null) {
			getActivity().finish();
			// Returning here leaves every listener and watcher unattached, so the page does
			// nothing while the activity closes.
			return;
		}
		
		snsImage=(ImageView) view.findViewById(Res.getValue("id","yyh_sns_image"));
		 
		cgpswLayout=(LinearLayout) view.findViewById(Res.getValue("id","yyh_center_cgpsw_lay"));
		phoneLayout=(LinearLayout) view.findViewById(Res.getValue("id","yyh_center_phone_lay"));
		emailLayout=(LinearLayout) view.findViewById(Res.getValue("id","yyh_center_email_lay"));
		cgacLayout=(LinearLayout) view.findViewById(Res.getValue("id","yyh_center_cgac_lay"));
		//这里判断一下是3方登陆进来的时候
		if(account.accountType.equals("WEIBO_SINA_ACCOUNT")){
			// For the three third-party account types, the password, phone and email rows are
			// hidden and the remaining row gets the single-frame background. Any other type keeps
			// the layout as inflated.
			snsImage.setImageResource(Res.getValue("drawable","yyh_weibo_icon_small"));
			cgpswLayout.setVisibility(View.GONE);
			phoneLayout.setVisibility(View.GONE);
			emailLayout.setVisibility(View.GONE);
			cgacLayout.setBackgroundResource(Res.getValue("drawable","yyh_frame_2"));
		}else if(account.accountType.equals("QQ_OPEN_ACCOUNT")){
			snsImage.setImageResource(Res.getValue("drawable","yyh_qq_icon_small"));
			cgpswLayout.setVisibility(View.GONE);
			phoneLayout.setVisibility(View.GONE);
			emailLayout.setVisibility(View.GONE);
			cgacLayout.setBackgroundResource(Res.getValue("drawable","yyh_frame_2"));
		}else if(account.accountType.equals("SNS_RENREN_ACCOUNT")){
			snsImage.setImageResource(Res.getValue("drawable","yyh_renren_icon_small"));
			cgpswLayout.setVisibility(View.GONE);
			phoneLayout.setVisibility(View.GONE);
			emailLayout.setVisibility(View.GONE);
			cgacLayout.setBackgroundResource(Res.getValue("drawable","yyh_frame_2"));
		}
		
		handler = new CaptchaCountdownHandler(this);
		cancellationShowLayout
				.setOnClickListener(new FirstPageActionThreeClick(this));
		changePswShowLayout
				.setOnClickListener(new FirstPageActionZeroClick(this));
		bindPhoneShowLayout.setOnClickListener(new PhoneCheckClick(this));
		bindQqShowLayout.setOnClickListener(new FirstPageActionTwoClick(
				this));// 绑定QQ
		showPswCheckBox
				.setOnCheckedChangeListener(new PasswordVisibilityToggle(
						this));
		changePswButton.setOnClickListener(new FirstPageSubmitClick(this));
		bindPhoneButton.setOnClickListener(new FirstPageCancelClick(this));
		bindPhoneOriginalButton
				.setOnClickListener(new FirstPageHelpClick(this));
		bindQqButton.setOnClickListener(new FirstPageClickListener(this));
		cancellationButton
				.setOnClickListener(new LogoutClickListener(this));// 注销
		switchAccountText
				.setOnClickListener(new SubAccountsClickListener(this));
		// Enabled and disabled backgrounds for the submit buttons. Every watcher below gets
		// bgResId0 and bgResId1.
		int bgResId0 = Res.getValue("drawable",
				"yyh_button_slector_register_cell"), bgResId1 = Res
				.getValue("drawable",
						"yyh_button_register_unclickable_firstpage");
		int bgResId2 = Res
				.getValue("drawable",
						"yyh_button_slector_register_cell_captcha_firstpage"), bgResId3 = Res
				.getValue("drawable",
						"yyh_button_register_unclickable_captcha_firstpage");
		// 输入控制
		oldPswInput.addTextChangedListener(new MyTextWatcher(
				changePswButton, oldPswInput, newPswInput, 1, bgResId0,
				bgResId1));
		// Each password field gets its own watcher on the same change-password button, and each
		// watcher is passed the other field as its second input.
		newPswInput.addTextChangedListener(new MyTextWatcher(
				changePswButton, newPswInput, oldPswInput, 1, bgResId0,
				bgResId1));
		// Each submit button starts disabled here. After that, its state is left to the watchers
		// attached to its fields.
		changePswButton.setEnabled(false);
		qqInput.addTextChangedListener(new MyTextWatcher(bindQqButton,
				qqInput, null, 0, bgResId0, bgResId1));
		bindQqButton.setEnabled(false);
		captchaPhoneInput.addTextChangedListener(new MyTextWatcher(
				bindPhoneButton, captchaPhoneInput, null, 0, bgResId0,
				bgResId1));
		originalCaptchaPhoneInput.addTextChangedListener(new MyTextWatcher(
				bindPhoneOriginalButton, originalCaptchaPhoneInput, null,
				0, bgResId0, bgResId1));
		bindPhoneButton.setEnabled(false);
		captureClickListener = new PhoneWayClickListener(this);// 两个获取验证码按钮共用一个监听
		// Both get-code buttons share captureClickListener, which receives the clicked View to
		// tell them apart.
		getCaptchaOriginalButton.setOnClickListener(captureClickListener);
		getCaptchaButton.setOnClickListener(captureClickListener);
		// new Handler() binds to the current thread's looper, which is the UI thread here.
		// FirstPageDelayedLoad therefore runs on that thread 500 ms later, after this method has
		// returned.
		new Handler().postDelayed(new FirstPageDelayedLoad(this),
				500/* ms */);
		// All five areas collapse first, so the cancellation area, index 3, is the only one open
		// when the page appears.
		hideAllAreas();
		areaViews[indexFourth].setVisibility(View.VISIBLE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		Log.i("status", "onViewStateRestored in");
	}

	// 显示用户Account
	public final void showAccount(Account account) {
		// 用户名称处理
		String userName;
		// The nickname wins when it is non-empty. Example: with nickName "" and userName "abc",
		// both the header and the tip show "abc".
		if (TextUtils.isEmpty(account.nickName))
			userName = account.userName;
		else
			userName = account.nickName;
		usernameText.setText(userName);
		// The user id is shown in parentheses; for example, userId 1024 gives "(1024)".
		openIdText.setText("(" + String.valueOf(account.userId) + ")");
		lastLoginText.setText(String.format(lastLoginFormat, DateFormat.format(
				"yyyy-MM-dd kk:mm:ss", account.lastTime)));
		accountTipText.setText(userName);
		showBindStatus(account);
		// ticket 与当前主账号不同时
		if(!TextUtils.equals(account.ticket, accountCenter.accountEntity.accTicket) && !TextUtils.isEmpty(accountCenter.accountEntity.accTicket)){
				snsImage.setImageResource(0);
				cgpswLayout.setVisibility(View.GONE);
				phoneLayout.setVisibility(View.VISIBLE);
				emailLayout.setVisibility(View.VISIBLE);
			
		}else{
			if (account == null) {
			getActivity().finish();
		}
		// 第三方登录时隐藏相关区域
		if (account.accountType.equals("WEIBO_SINA_ACCOUNT")) {
			// Same third-party handling as in onViewCreated. Here the final else also shows all
			// three rows again, so repainting with a regular account brings back rows that an
			// earlier account had hidden.
			snsImage.setImageResource(Res.getValue("drawable",
					"yyh_weibo_icon_small"));
			cgpswLayout.setVisibility(View.GONE);
			phoneLayout.setVisibility(View.GONE);
			emailLayout.setVisibility(View.GONE);
			cgacLayout.setBackgroundResource(Res.getValue("drawable",
					"yyh_frame_2"));
		} else if (account.accountType.equals("QQ_OPEN_ACCOUNT")) {
			snsImage.setImageResource(Res.getValue("drawable",
					"yyh_qq_icon_small"));
			cgpswLayout.setVisibility(View.GONE);
			phoneLayout.setVisibility(View.GONE);
			emailLayout.setVisibility(View.GONE);
			cgacLayout.setBackgroundResource(Res.getValue("drawable",
					"yyh_frame_2"));
		} else if (account.accountType.equals("SNS_RENREN_ACCOUNT")) {
			snsImage.setImageResource(Res.getValue("drawable",
					"yyh_renren_icon_small"));
			cgpswLayout.setVisibility(View.GONE);
			phoneLayout.setVisibility(View.GONE);
			emailLayout.setVisibility(View.GONE);
			cgacLayout.setBackgroundResource(Res.getValue("drawable",
					"yyh_frame_2"));
		}else{
			cgpswLayout.setVisibility(View.VISIBLE);
			phoneLayout.setVisibility(View.VISIBLE);
			emailLayout.setVisibility(View.VISIBLE);
		}
		}
		
		// Collapses every form after a repaint, so no input area stays open from before the
		// account changed.
		hideAllAreas();// 收起各个区域
	}

	// 显示手机号与QQ的绑定状态（"null"按未绑定处理）
	private void showBindStatus(Account account) {
		// 绑定手机的UI显示处理
		String phoneText, actionText;
		// Example: a phone of null, "" or "null" gives the unbound text with the bind action; any
		// other value gives the change action.
		if (account.phone == null || account.phone.equals("")
				|| account.phone.equals("null")) {
			phoneText = String.format(phoneTextFormat, unboundText);
			actionText = bindActionText;

		} else {

			// The mask keeps the first two and the last two characters with seven stars between,
			// whatever the length. "13812345678" becomes "13*******78". A phone shorter than two
			// characters makes substring throw.
			actionText = changeActionText;
			// 要显示的用户手机，只保留首尾各两位
			String selectPhone = account.phone.substring(0, 2) + "*******"
					+ account.phone.substring(account.phone.length() - 2,
							account.phone.length());
			phoneText = String.format(phoneTextFormat, selectPhone);
		}
		bindPhoneMsgText.setText("（" + phoneText + "）");
		bindPhoneStateText.setText(actionText);
		// phoneText and actionText are reused for the QQ row. Only null or empty counts as unbound
		// here, so a stored literal "null" is shown as a number.
		if (TextUtils.isEmpty(account.qq)) {
			phoneText = String.format(qqTextFormat, unboundText);
			actionText = bindActionText;
		} else {
			phoneText = String.format(qqTextFormat, account.qq);
			actionText = changeActionText;
		}
		bindQqMsgText.setText("（" + phoneText + "）");
		bindQqStateText.setText(actionText);
	}

	// 隐藏各个区域
	private void hideAllAreas() {
		// Relies on onViewCreated having filled areaViews; before that the array is null.
		for (int i = 0; i < areaCount; i++)
			areaViews[i].setVisibility(View.GONE);
	}

	// 是否密码可见
	private void applyPswVisibility(boolean visibility) {
		// Both password inputs switch together. The check box is set to match, so a value read
		// from preferences also updates its tick.
		if (visibility) {
			oldPswInput.setInputType(InputType.TYPE_CLASS_TEXT // [文字]
					| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);// 145
			newPswInput
					.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			showPswCheckBox.setChecked(visibility);
		} else {
			oldPswInput.setInputType(InputType.TYPE_CLASS_TEXT // 密码
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);// 129
			newPswInput.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);

			showPswCheckBox.setChecked(visibility);
		}

	}

	public static void toggleArea(FragCenterFirstPage parent, int areaId) {
		// For the regular account type the areas act as an accordion: the chosen one toggles and
		// any other open one closes. Example: with area 3 open, areaId 1 shows area 1 and hides
		// area 3. Calling with areaId 1 again hides it, leaving none open.
		if (parent.account.accountType
				.equals("YYH_ACCOUNT")) {
			System.out.println("if");
			for (int i = 0; i < parent.areaCount; i++) {
				if (i == areaId)
					parent.areaViews[i]
							.setVisibility(parent.areaViews[i].getVisibility() == View.GONE ? View.VISIBLE
									: View.GONE);
				else {
					if (parent.areaViews[i].getVisibility() == View.VISIBLE)
						parent.areaViews[i].setVisibility(View.GONE);
				}
			}
		} else {
// Other account types only toggle the chosen area and leave the others as they are, so several can
// be open at once. An areaId outside 0 to 4 throws here, while the branch above just closes every
// open area.
System.out.println("else:"+areaId);
			parent.areaViews[areaId]
					.setVisibility(parent.areaViews[areaId].getVisibility() == View.GONE ? View.VISIBLE
							: View.GONE);
		}
	}

	public static void showSubAccounts(FragCenterFirstPage parent, List list) {
		// A null or empty list shows an access-error toast and opens no dialog.
		if (list == null || list.size() <= 0) {
			GlobalUtil.showToast(parent.getActivity(), "访问出错");
			return;
		}

		// The dialog is built on the host activity, and ChangeUserCallback receives this fragment.
		SubAccountDialog subAccountDialog = new SubAccountDialog(
				parent.accountCenter, list, new ChangeUserCallback(parent),
				true);

		subAccountDialog.show();
	}

	public static void bindQq(FragCenterFirstPage parent) {
		String qq = parent.qqInput.getText().toString();
		// Unlike the other submit helpers, this check does not trim whitespace, so "  " passes and
		// is sent as the QQ number.
		if (TextUtils.isEmpty(qq)) {
			if (parent.qqInput != null)
				parent.qqInput.setText("");
			parent.qqInput.startAnimation(AnimationUtils.loadAnimation(parent
					.getActivity(),
					Res.getValue("anim", "yyh_anim_repeat_tran")));
		} else {
			GlobalUtil.showDialog("绑定QQ中...", parent.getActivity());
			// The request carries the whole account object and the raw QQ text.
			parent.netClient.sendBindQQRequestCenter(parent.account, qq,
					new FirstPageStepTwoCallback(parent));
		}
	}

	public static void submitCellCaptchaVerify(FragCenterFirstPage parent) {
		// The code field is checked first, then the phone field. Only the first empty one is
		// cleared and shaken, so the user fixes one field per tap.
		String cell = parent.originalCaptchaPhoneInput.getText().toString();
		if (cell == null || cell.trim().equals("")) {
			// A whitespace-only value such as "  " is cleared to "" before the shake.
			if (cell != null)
				parent.originalCaptchaPhoneInput.setText("");
			parent.originalCaptchaPhoneInput.startAnimation(AnimationUtils
					.loadAnimation(parent.getActivity(),
							Res.getValue("anim", "yyh_anim_repeat_tran")));
		} else {
			// 验证码不为空
			String capture = parent.originalPhoneInput.getText().toString();
			if (capture == null || capture.trim().equals("")) {
				if (capture != null)
					parent.originalPhoneInput.setText("");
				parent.originalPhoneInput
						.startAnimation(AnimationUtils
								.loadAnimation(
										parent.getActivity(),
										Res.getValue("anim",
												"yyh_anim_repeat_tran")));
			} else {
				// Sends the text of originalPhoneInput first and the text of
				// originalCaptchaPhoneInput second, plus the fixed value 5. requestCaptcha uses
				// the same value for the original phone.
				parent.netClient.sendCaptureVerifyRequestForCellRegister(
						new CellRegisterCallback(parent), capture, cell,
						5);
			}
		}

	}

	public static void bindPhone(FragCenterFirstPage parent) {
		// 提交手机号绑定/替换新号
		String phone = parent.phoneInput.getText().toString();
		// Checks the new phone number first, then the code. The first empty field is cleared if it
		// holds only whitespace, and then shaken.
		if (phone == null || phone.trim().equals("")) {
			if (phone != null)
				parent.phoneInput.setText("");
			parent.phoneInput.startAnimation(AnimationUtils.loadAnimation(
					parent.getActivity(),
					Res.getValue("anim", "yyh_anim_repeat_tran")));
		} else {
			// 手机号不为空
			String capture = parent.captchaPhoneInput.getText().toString();
			if (capture == null || capture.trim().equals("")) {
				if (capture != null)
					parent.captchaPhoneInput.setText("");
				parent.captchaPhoneInput.startAnimation(AnimationUtils
						.loadAnimation(parent.getActivity(),
								Res.getValue("anim", "yyh_anim_repeat_tran")));
			} else {
				// Only the code text and the account go into the request; the phone text only
				// decides whether the request is sent.
				GlobalUtil.showDialog("绑定手机中...", parent.getActivity());
				parent.netClient.sendBindPhoneRequestCenter(parent.account,
						capture, new FirstPageStepOneCallback(parent));
			}
		}

	}

	public static void submitModifyPsw(FragCenterFirstPage parent) {
		// 密码修改提交
		String former = parent.oldPswInput.getText().toString();
		String later = parent.newPswInput.getText().toString();
		// An empty old password only shakes its field. A non-empty one that
		// GlobalUtil.isRightLength rejects also shows the length tip. The new password is checked
		// the same way, but only after the old one passes.
		if (former == null || former.equals("")
				|| !GlobalUtil.isRightLength(former)) {
			parent.oldPswInput.startAnimation(AnimationUtils.loadAnimation(
					parent.getActivity(),
					Res.getValue("anim", "yyh_anim_repeat_tran")));
			if (former != null && !former.equals(""))
				GlobalUtil.showPswLengthErrorTip(parent.getActivity());
		} else {
			// 新密码合格
			if (later == null || later.equals("")
					|| !GlobalUtil.isRightLength(later)) {
				parent.newPswInput.startAnimation(AnimationUtils
						.loadAnimation(parent.getActivity(),
								Res.getValue("anim", "yyh_anim_repeat_tran")));
				if (later != null && !later.equals(""))
					GlobalUtil.showPswLengthErrorTip(parent.getActivity());
			} else {
				// 两次都没为空
				GlobalUtil.showDialog("修改中...", parent.getActivity());
				// Both passwords go through PrefUtil.encode before sending, and the account is
				// identified by its userName.
				parent.netClient.sendModifyPswRequest(
						PrefUtil.encode(former), PrefUtil.encode(later),
						parent.account.userName, new AccountUpdateCallback(
								parent));
			}
		}

	}

	public static void requestCaptcha(FragCenterFirstPage parent,
			int requestType, EditText text) {
		String phone = text.getText().toString();

		// An empty or whitespace-only number is cleared and shaken, and no progress dialog is
		// shown.
		if (phone == null || phone.trim().equals("")) {// 为空时
			if (phone != null)
				text.setText("");

			text.startAnimation(AnimationUtils.loadAnimation(
					parent.getActivity(),
					Res.getValue("anim", "yyh_anim_repeat_tran")));
		} else {
			// The dialog opens before the type check, so the mismatch branch below must dismiss it
			// itself.
			GlobalUtil.showDialog("获取中...", parent.getActivity());// 弹出窗口 获取验证码中
			// 0：新手机号；1：原手机号，须与当前账号的手机号一致
			if (requestType == 0) {
				// requestType 0 sends any non-empty number with the fixed value 2 and a
				// FirstPageDelayedMessageStepTwo callback.
				parent.netClient.sendCaptureRequestPhoneWay(phone,
						new FirstPageDelayedMessageStepTwo(parent),
						2);
			} else if (requestType == 1) {
				// The typed number must equal the stored phone exactly, without trimming. With
				// "13812345678" stored, typing "13812345678" sends the request, while "
				// 13812345678" with a leading space shows the wrong-number toast.
				if (parent.account != null
						&& parent.account.phone != null
						&& parent.account.phone.equals(phone)) {
					parent.netClient.sendCaptureRequestPhoneWay(phone,
							new FirstPageDelayedMessageStepOne(parent),
							5);
				} else {
					GlobalUtil.dismissDialog();
					Toast.makeText(parent.accountCenter, "手机号码不正确",
							Toast.LENGTH_SHORT).show();
				}

			}
		}
	}

	public static void setPswVisible(FragCenterFirstPage parent,
			boolean isVisible) {
		// Static entry point to the private applyPswVisibility, for code that holds only the
		// fragment.
		parent.applyPswVisibility(isVisible);
	}

	public static void refreshAccountView(FragCenterFirstPage parent,
			Account account) {
		// Repaints only the phone and QQ rows; the name, id, login time and open areas stay as
		// they are.
		parent.showBindStatus(account);
	}

	public static void hideArea(FragCenterFirstPage parent, int hideArea) {
		// Hides one area by index without touching the others; hideArea must be between 0 and 4.
		parent.areaViews[hideArea].setVisibility(View.GONE);
	}
}
