/*
 * Shows a non-cancellable password-recovery dialog in which the user confirms the account name
 * before going on. The constructor attaches the layout, fills in the name field with the cursor at
 * its end, and wires the next and cancel buttons to external listeners that receive this dialog.
 * searchMobile starts a bound-mobile lookup through IpayAccountApi with a BindSureCallback. The
 * static accessors let outside code store and read the follow-up SearchPwdDialog.
 */
package com.fentenix.openid;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fentenix.openid.ui.Bind_sure_dialog;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.ui.CustomDialog;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ResourceUtils;

import unnamed.BindSureCallback;
import unnamed.BindSureClickListener;
import unnamed.BindSureDismissListener;

/**
 * 找回密码时确认账户名的对话框。
 * 
 * @see IpayAccountApi
 *
 */
public class BindSureDialog {
	public EditText userNameET=null;
	public Button nextBtn=null;
	public Button cancelBtn=null;
	private CustomDialog dialog;
	private View titleBar;
	private TextView titleText;
	private TextView messageText;
	private SearchPwdDialog searchPwdDialog;
	private OnClickListener nextListener=new BindSureClickListener(this);
	public String searchResult="";
	public Activity activity;
	private OnClickListener cancelListener=new BindSureDismissListener(this);
	
	public BindSureDialog(Activity context , String name) {
		dialog = new CustomDialog(context);
        this.activity=context;
        View view = Bind_sure_dialog.getView(context);
        // Because it is not cancellable, the back key does not close the dialog; dismiss or the
        // cancel button's listener has to.
        dialog.setCancelable(false);
        dialog.setContentView(view);        
        
        titleBar  = dialog.findViewById(ResourceUtils.getId("titlebar"));
        titleText = (TextView)titleBar.findViewById(ResourceUtils.getId("t_title"));
        // ResourceHelper is initialised with the context before its getId is used for the message
        // view.
        ResourceHelper.init(context);
        messageText = (TextView) dialog.findViewById(ResourceHelper.getId("dlg_tv"));
        userNameET =(EditText)dialog.findViewById(21777);
        userNameET.setText(name);
        // Places the cursor after the last character; a null name makes length() throw.
        userNameET.setSelection(name.length());
        nextBtn = (Button)dialog.findViewById(21778);
        nextBtn.setOnClickListener(nextListener);
        cancelBtn = (Button)dialog.findViewById(21779);
        cancelBtn.setOnClickListener(cancelListener);
        titleText.setText("找回密码");
    }

	public static SearchPwdDialog getSearchPwdDialog(BindSureDialog dlg){
		return dlg.searchPwdDialog;
	}

	/**
	 * Returns the dialog it just stored, so a caller can assign and use it in one expression.
	 */
	public static SearchPwdDialog setSearchPwdDialog(BindSureDialog dlg , SearchPwdDialog searchPwdDialog){
		dlg.searchPwdDialog=searchPwdDialog;
		return searchPwdDialog;
	}
	
	public static String searchMobile(BindSureDialog dlg , String client_id ){
		// The lookup is started with a callback that holds this dialog and the client id. The
		// method then returns the current value of searchResult, which starts as an empty string.
		IpayAccountApi.getInstance().searchBindMobile(dlg.activity, client_id, new BindSureCallback(dlg,client_id));
		return dlg.searchResult;
	}

	/**
	 * Setters return this so calls can be chained after construction.
	 */
	public BindSureDialog setMessage(String message) {
		messageText.setText(message);
		return this;
	}

	public BindSureDialog setTitle(String title) {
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
