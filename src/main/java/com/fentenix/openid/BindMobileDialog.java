/*
 * Builds the full-screen dialog in which the user enters a phone number and a verification code to
 * bind to the account. The constructor sizes the window to the display, attaches the layout,
 * creates a 120-second VCodeTimer and then calls initView. initView wires only the get-code
 * button, to an external click listener. That listener and the dismiss listener get the activity
 * and timer through the static accessors. The timer's callbacks update the get-code button's label
 * and clickability while it counts down. Instances can only be created from inside this package.
 */
package com.fentenix.openid;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fentenix.openid.ui.Bind_mobile_ui;
import com.fentenix.pay.mobile.iapppaysecservice.ui.CustomDialog;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ResourceUtils;

import unnamed.BindMobileClickListener;
import unnamed.BindMobileDismissListener;

/**
 * 用于账户的绑定手机号码
 * @see IpayAccountApi
 *
 */
public class BindMobileDialog {
	public EditText phoneEdit=null;
	public EditText vCodeEdit=null;
	public Button vCodeBtn=null;
	public Button bindBtn=null;
	public Button cancelBtn=null;
	public String mPhoneN="";
	private CustomDialog dialog;
	private Context context;
	private Activity activity;
	private View titleBar;
	private TextView titleText;
	private VCodeTimer vCodeTimer;
	private int screenWidth=0;
	private int screenHeight=0;
	/**
	 * Both listeners are created in field initialisers with this as owner. These run before the
	 * constructor body, while activity and vCodeTimer are still null.
	 */
	public OnClickListener cancelListener=new BindMobileDismissListener(this);
	public OnClickListener getVcodeListener=new BindMobileClickListener(this);
	
	// 供外部监听器取得当前的 Activity
	public static Activity getActivity(BindMobileDialog dialog){
		return dialog.activity;
	}

	// 供外部监听器取得验证码倒计时器
	public static VCodeTimer getVCodeTimer(BindMobileDialog dialog){
		return dialog.vCodeTimer;
	}

	/**
	 * Package-private, so it is only created from inside com.fentenix.openid.
	 */
	BindMobileDialog(Activity context) {
        dialog = new CustomDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth=wm.getDefaultDisplay().getWidth();
        screenHeight=wm.getDefaultDisplay().getHeight();
        this.context=context;
        this.activity=context;
        View view = Bind_mobile_ui.getView(context);
        dialog.setView(view);        
        dialog.getWindow().setLayout(screenWidth,screenHeight);
        // The timer is created before initView, so it already exists by the time the get-code
        // button gets its listener.
        vCodeTimer=new VCodeTimer();
        initView(context,dialog);
	}
	
	/**
	 * bindBtn and cancelBtn are only looked up here; this class attaches no listener to them.
	 */
	public void initView(Activity context,CustomDialog dlg){
        titleBar  = dlg.findViewById(ResourceUtils.getId("titlebar"));
        titleText = (TextView)titleBar.findViewById(ResourceUtils.getId("t_title"));
        titleText.setText("绑定手机号码");
        phoneEdit =(EditText)dlg.findViewById(2177);
        vCodeEdit = (EditText)dlg.findViewById(2178);
        vCodeBtn  = (Button)dlg.findViewById(2179);
        vCodeBtn.setOnClickListener(getVcodeListener);
        bindBtn = (Button)dlg.findViewById(2180);
        cancelBtn = (Button)dlg.findViewById(2181);
	}

	/**
	 * Counts down 120000 ms in 1000 ms steps. It is an inner class so it can change vCodeBtn on
	 * the enclosing dialog.
	 */
	public final class VCodeTimer extends CountDownTimer {
		public VCodeTimer() {
			super(120000, 1000);
		}
		@Override
		public final void onTick(long millisUntilFinished) {
			// The button is made unclickable on every tick. With 95400 ms left, the label reads
			// "95秒", because integer division drops the remainder.
			vCodeBtn.setClickable(false);
			vCodeBtn.setText(millisUntilFinished / 1000+"秒");
		}
		@Override
		public final void onFinish() {
			// Once the 120 seconds have run out, the default label comes back and the button can
			// be clicked again.
			vCodeBtn.setText("获取验证码");
			vCodeBtn.setClickable(true);
		}
	}

	public void dismiss() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public CustomDialog getDialog() {
		return dialog;
	}
		
	/**
	 * Accepts lengths from 2 to 32 inclusive. A one-character value fails as too short and a
	 * 33-character value fails as too long. In both failing cases the phone field is cleared and a
	 * toast is shown before false is returned. A null password throws.
	 */
	public static boolean validatePassword(BindMobileDialog dlg , Activity context , String password){
		 if(password.length()<2){
			 dlg.phoneEdit.setText("");
			 dlg.toast(context, "密码太短");
			 return false;
		 }else if(password.length()>32){
			 dlg.phoneEdit.setText("");
			 dlg.toast(context, "密码太长");
			 return false;
		 }
		 return true;
	}
		
		/**
		 * Shows a short toast on the given activity; validatePassword uses it for its error
		 * messages.
		 */
		public void toast(Activity context, String msg){
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
		
		public void show() {
			dialog.show();
	}
}
