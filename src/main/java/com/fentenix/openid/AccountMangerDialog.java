/*
 * Shows a full-screen account management dialog that tells the user which phone number is bound to
 * the account, or that none is bound and offers a bind button. The constructor sizes the window to
 * the display and attaches the layout. initView then looks up the widgets, and showContent fills
 * in the text. The class is itself the click listener for the bind and cancel buttons, and onClick
 * routes by view id to bindUi or cancel. Listener classes outside this type reach the host
 * Activity through the static getActivity accessor.
 */
package com.fentenix.openid;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fentenix.openid.ui.Account_ui;
import com.fentenix.pay.mobile.iapppaysecservice.ui.CustomDialog;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ResourceUtils;

import unnamed.AccountMangerBindCallback;
import unnamed.AccountDialogDismissListener;

/**
 * 账户管理界面：显示当前账户绑定的手机号码，未绑定时可进行绑定。
 * 
 * @see IpayAccountApi
 *
 */
public class AccountMangerDialog implements OnClickListener{
	public TextView accountText=null;

	public Button bindBtn=null;
	public Button cancelBtn=null;
	public String mPhoneN="";
	private CustomDialog dialog;
	private Activity activity;
	private View titleBar;
	private TextView titleText;
	private int screenWidth=0;
	private int screenHeight=0;
	private String bindMobile="";
	private String accountName="";
	/**
	 * Built in a field initialiser with this dialog as its owner, so it exists before the
	 * constructor body runs.
	 */
	public OnClickListener cancelListener=new AccountDialogDismissListener(this);
	
	// 供外部监听器取得当前的 Activity
	public static Activity getActivity(AccountMangerDialog dialog){
		return dialog.activity;
	}
	
	/**
	 * requestWindowFeature is called before any content is set, as Android requires. The display
	 * size passed to setLayout makes the dialog fill the screen. initView runs last because it
	 * looks up views in the layout that setView has just attached.
	 */
	public AccountMangerDialog(Activity context , String name ,String mobile) {
        dialog = new CustomDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth=wm.getDefaultDisplay().getWidth();
        screenHeight=wm.getDefaultDisplay().getHeight();
        this.activity=context;
        this.bindMobile=mobile;
        this.accountName=name;
        View view = Account_ui.getView(context);
        dialog.setView(view);        
        dialog.getWindow().setLayout(screenWidth,screenHeight);
        initView(context,dialog);
	}
	
	/**
	 * The title bar is found by resource name through ResourceUtils, while the other widgets use
	 * fixed numeric ids; a null lookup makes the later setText or setOnClickListener throw. The
	 * method ends with showContent, so the text reflects the mobile passed to the constructor.
	 */
	public void initView(Activity context,CustomDialog dlg){
        titleBar  = dlg.findViewById(ResourceUtils.getId("titlebar"));
        titleText = (TextView)titleBar.findViewById(ResourceUtils.getId("t_title"));
        titleText.setText("账户管理");
        accountText =(TextView)dlg.findViewById(2182);
        bindBtn = (Button)dlg.findViewById(2180);
        bindBtn.setOnClickListener(this);
        cancelBtn = (Button)dlg.findViewById(2181);
        cancelBtn.setOnClickListener(this);
        showContent();
	}
	
	public void showContent(){
		// TextUtils.isEmpty treats both null and "" as not bound. In that case the prompt is shown
		// and the bind button is visible; for any non-empty mobile the button is GONE and takes no
		// layout space.
		if(TextUtils.isEmpty(bindMobile)){
			String infoText="当前账户<font color=blue>"+accountName+"</font>未绑定手机号码，请绑定!";
			// Html.fromHtml renders the font tag, so only the account name is shown in blue.
			accountText.setText(Html.fromHtml(infoText));
			bindBtn.setVisibility(Button.VISIBLE);	
		}else{
			String infoText="<font color=blue>"+accountName+"</font>"+"账户绑定的手机号码为："+bindMobile+"\n其他功能，敬请期待！";
			accountText.setText(Html.fromHtml(infoText));
			bindBtn.setVisibility(Button.GONE);
		}
	}
	
	public void bindUi(Activity context){
		// The binding flow is handed to IpayAccountApi, and the callback receives this dialog as
		// its owner.
		IpayAccountApi.getInstance().bindMobileUI(context, new AccountMangerBindCallback(this));
	}
	
	/**
	 * Unlike dismiss, this checks the dialog for null first, and it only dismisses while the
	 * dialog is showing.
	 */
	public void cancel(){
		if (dialog != null&&dialog.isShowing()) 
			dialog.dismiss();
	}
	
	public void dismiss() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public CustomDialog getDialog() {
		return dialog;
	}
		
	public void show() {
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		// The ids match the ones looked up in initView: 2180 is the bind button and 2181 the
		// cancel button. Clicks on any other view are ignored.
		switch (v.getId()) {
		case 2180:
			bindUi(activity);
			break;
		case 2181:
			cancel();
			break;
		default:
			break;
		}
	}
	
}
