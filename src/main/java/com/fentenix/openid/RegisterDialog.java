/*
 * Shows the non-cancellable registration dialog with user name and password fields, a
 * show-password toggle, an agreement checkbox and a link to the agreement text. The constructor
 * attaches the layout and looks up the widgets by fixed ids. It wires the toggle, agreement and
 * treaty views to external listeners that each receive this dialog. The isAgreement,
 * isAgreementClick and isShowPwd flags are public so those listeners can read and flip them.
 * getAgreement exposes the agreement text read from the app's assets.
 */
package com.fentenix.openid;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fentenix.openid.ui.Pay_register_dlg;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.ui.CustomDialog;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ResourceUtils;

import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

import unnamed.AgreementDialogClickListener;
import unnamed.AgreementToggleClickListener;
import unnamed.TogglePwdClickListener;

/**
  *用于用户的注册功能
 *@see IpayAccountApi
 */
public class RegisterDialog {
	public EditText userNameET=null;
	public EditText userPwdET=null;
	public Button registerBtn=null;
	public Button cancelBtn=null;
	/**
	 * Both agreement flags start true, while isShowPwd below starts false; the listeners change
	 * them from these values.
	 */
	public boolean isAgreement=true;
	public boolean isAgreementClick=true;
	public boolean isShowPwd=false;
	private CustomDialog dialog;
	public Activity activity;
	private View titleBar;
	private TextView titleText;
	private TextView messageText;
	public Button showPwdCheckBox               	  =null;
	private TextView showPwdText               	  =null;
	private TextView treatyText               	  =null;
	public Button agreementCheckBox               =null;
	public OnClickListener pwdCheckBox=new TogglePwdClickListener(this);
	public OnClickListener agreementListener=new AgreementToggleClickListener(this);
	public OnClickListener treatyListener=new AgreementDialogClickListener(this);
	
	public RegisterDialog(Activity context) {
        dialog = new CustomDialog(context);
        this.activity=context;
        View view = Pay_register_dlg.getView(context);
        dialog.setCancelable(false);
        dialog.setContentView(view);        
        
        titleBar  = dialog.findViewById(ResourceUtils.getId("titlebar"));
        titleText = (TextView)titleBar.findViewById(ResourceUtils.getId("t_title"));
        ResourceHelper.init(context);
        messageText = (TextView) dialog.findViewById(ResourceHelper.getId("dlg_tv"));
        registerBtn = (Button)dialog.findViewById(34901);
        // The register button is enabled from the start, matching the agreement flags starting
        // true.
        registerBtn.setEnabled(true);
        cancelBtn = (Button)dialog.findViewById(34918);
        userNameET =(EditText)dialog.findViewById(34816);
        userPwdET =(EditText)dialog.findViewById(34833);
        showPwdCheckBox = (Button)dialog.findViewById(30583);
        showPwdCheckBox.setOnClickListener(pwdCheckBox);
        showPwdText = (TextView)dialog.findViewById(30566);
        // The show-password text shares the checkbox's listener, so tapping either one acts on the
        // same state.
        showPwdText.setOnClickListener(pwdCheckBox);
        treatyText = (TextView)dialog.findViewById(30617);
        treatyText.setOnClickListener(treatyListener);
        agreementCheckBox = (Button)dialog.findViewById(30600);
        // The agreement checkbox is made clickable explicitly before its listener is attached.
        agreementCheckBox.setClickable(true);
        agreementCheckBox.setOnClickListener(agreementListener);
        titleText.setText("提示");
    }
	/**
	 * Sizes the buffer from available() and decodes the bytes read as UTF-8. If opening or reading
	 * throws, the stack trace is printed and an empty string is returned.
	 */
	private String readAgreement(){
		 String res="";
		    try{
		        InputStream in =activity.getResources().getAssets().open("baidugame.txt");
		        int length = in.available();
		        byte [] buffer = new byte[length];
		        in.read(buffer);
		        Logger.debug("res:"+res);
		        res = EncodingUtils.getString(buffer, "UTF-8");
		    }catch(Exception e ){
		        e.printStackTrace();
		    }
		    return res;
	}
	/**
	 * Static accessor so listener classes can reach the private reader; each call reads the asset
	 * again.
	 */
	public static String getAgreement(RegisterDialog dlg){
		return dlg.readAgreement();
	}

	public RegisterDialog setMessage(String message) {
		messageText.setText(message);
		return this;
	}

	public RegisterDialog setTitle(String title) {
		titleText.setText(title);
		return this;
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

}
