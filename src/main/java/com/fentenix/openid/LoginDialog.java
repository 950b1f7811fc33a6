/*
 * Builds the non-cancellable login dialog and fills it in from the cached account list. The
 * constructor wires the name field, password field and forget-password text to external listeners.
 * It then reads the cache and uses the first account: if that account has a token, the name is
 * filled in, the token goes into the password field and isAutoLogin is set; otherwise only the
 * name is filled in. initPowpuWindow must run before showPopuWindow, because it creates the
 * handler, adapter and popup list of saved accounts. The static accessors let the external
 * listeners read the activity, handler, adapter and context.
 */
package com.fentenix.openid;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentenix.openid.ui.AccountInfoAdapter;
import com.fentenix.openid.ui.Pay_login_dlg;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.ui.CustomDialog;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DensityUtil;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.NetworkUtils;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ResourceUtils;

import java.util.ArrayList;

import unnamed.AccountItemClickListener;
import unnamed.AccountSwitchHandler;
import unnamed.BindSureClickListener2;
import unnamed.ClearUserNameTouchListener;
import unnamed.EmptyTextWatcher;
import unnamed.PasswordClearTouchListener;
import unnamed.ShowUserListClickListener;

public class LoginDialog {
	/**
	 * Set to true in the constructor when the first cached account has a non-empty token; that
	 * token is also kept in tokenId.
	 */
	public boolean isAutoLogin=false;
	public int index =0;
	public boolean isAppLogin=false;
	private CustomDialog dialog;
	private Context context;
	private Activity activity;
	private View titleBar;
	private TextView titleText;
	private TextView messageText;
	public TextView noticeText;
	public Button registerBtn;
	public Button loginBtn;
	public Button showUserBtn;//显示当前用户的按钮
	public EditText userNameET;
	public EditText userPwdET;
	private TextView forgetText;
	private ListView listView;
	private Handler handler;
	private PopupWindow popupWindow;
	private AccountInfoAdapter accountAdapter;
	public ArrayList userInfoList;
	public String userName;
	public String tokenId;
	public OnTouchListener pwdOntouchListener=new PasswordClearTouchListener(this);
	public OnTouchListener nameOntouchListener=new ClearUserNameTouchListener(this);
	public TextWatcher nameTextWatcher = new EmptyTextWatcher(this);
	public OnClickListener forgetListener = new BindSureClickListener2(this);
	/**
	 * initPowpuWindow builds handler from this callback and gives the handler to the adapter, so
	 * messages posted to it reach AccountSwitchHandler together with this dialog.
	 */
	public Handler.Callback callback=new AccountSwitchHandler(this);

	LoginDialog(Activity context) {
        dialog = new CustomDialog(context);
        this.context=context;
        this.activity=context;
        View view = Pay_login_dlg.getView(context);
        dialog.setCancelable(false);
        dialog.setContentView(view);        
        titleBar  = dialog.findViewById(ResourceUtils.getId("titlebar"));
        titleText = (TextView)titleBar.findViewById(ResourceUtils.getId("t_title"));
        // ResourceHelper must be initialised before its getId call on the next line.
        ResourceHelper.init(context);
        messageText = (TextView) dialog.findViewById(ResourceHelper.getId("dlg_tv"));
        noticeText = (TextView) dialog.findViewById(26230);
        noticeText.setText("温馨提示：");
        registerBtn = (Button)dialog.findViewById(26248);
        loginBtn = (Button)dialog.findViewById(26265);
        showUserBtn = (Button)dialog.findViewById(26197);
        userNameET = (EditText) dialog.findViewById(26112);
        userNameET.addTextChangedListener(nameTextWatcher);
        userNameET.setOnTouchListener(nameOntouchListener);
        userPwdET = (EditText)dialog.findViewById(26129);
        userPwdET.setOnTouchListener(pwdOntouchListener);
        forgetText = (TextView)dialog.findViewById(26198);
        forgetText.setOnClickListener(forgetListener);
    	titleText.setText("提示");
        // Only the first entry is used to fill in the fields. A null or empty list hides the
        // show-user button instead.
        userInfoList =loadAccountList(context);
                if(userInfoList!=null&&userInfoList.size()>0){
                	userName=((AccountBean)userInfoList.get(0)).getusername();
                	String tookID=((AccountBean)userInfoList.get(0)).getTokenid();
                	Logger.debug("userName:"+userName);
            		// For example, if the first account has name u1 and token t1, name becomes u1,
            		// the password field holds t1, and isAutoLogin and tokenId are set. With an
            		// empty token, the password field is cleared and isAutoLogin stays false. The
            		// cursor goes to the end of the name in both cases.
            		if (!TextUtils.isEmpty(tookID)) {
            			userNameET.setText(userName);
            			userNameET.setSelection(userNameET.getEditableText().length());
            			userPwdET.setText(tookID);
                    	isAutoLogin=true;
                    	tokenId=tookID;
                    	Logger.debug("最后一次登陆成功");
            		}else{
            			userNameET.setText(userName);
            			userNameET.setSelection(userNameET.getEditableText().length());
            			userPwdET.setText("");
            			isAutoLogin=false;
            		}
            		showUserList(context,true);
                }else{
                	showUserList(context,false);
                }
    }

	// 以下静态方法供外部监听器访问对话框内部状态
	public static Activity getActivity(LoginDialog dlg){
		return dlg.activity;
	}

	public static Handler getHandler(LoginDialog dlg){
		return dlg.handler;
	}

	public static AccountInfoAdapter getAccountAdapter(LoginDialog dlg){
		return dlg.accountAdapter;
	}

	public static Context getContext(LoginDialog dlg){
		return dlg.context;
	}

	public LoginDialog setMessage(int message) {
		messageText.setText(message);
		return this;
	}

	public LoginDialog setMessage(String message) {
		messageText.setText(message);
		return this;
	}

	public LoginDialog setTitle(String title) {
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

	/**
	 * Reads the accounts from the AccountCacheHelper singleton; the constructor treats a null
	 * result the same as an empty list.
	 */
	public static ArrayList loadAccountList(Context context){
		return AccountCacheHelper.getInstance().getAcccountList(context);
	}
	/**
	 * Creates a new handler, list view, adapter and popup on every call, replacing any from an
	 * earlier call. The adapter is built from userInfoList and isAppLogin as they are at call
	 * time, so set those first. The list gets a white background with rounded corners and a 2 px
	 * grey stroke. The popup width is 269 dp converted to pixels.
	 */
	public void initPowpuWindow(final Activity context){
		handler=new Handler(callback);
		listView = new ListView(context);
		listView.setOnItemClickListener(new AccountItemClickListener(this));
		TextView mTextView =new TextView(context);
		mTextView.setTextColor(Color.BLACK);
		
		accountAdapter = new AccountInfoAdapter(context, handler, userInfoList , isAppLogin);
		listView.setAdapter(accountAdapter);
		listView.setItemsCanFocus(false);      
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// A transparent cache colour hint stops the list from filling with a dark colour while it
		// scrolls.
		listView.setCacheColorHint(Color.parseColor("#00000000"));   
		GradientDrawable bgDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#FFFFFF"),
                         Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")});
		bgDrawable.setShape(GradientDrawable.RECTANGLE);  
		bgDrawable.setCornerRadius(NetworkUtils.dip2px(context, 5));
		bgDrawable.setStroke(2, Color.parseColor("#BBBBBB"));
		listView.setBackgroundDrawable(bgDrawable);
		
		popupWindow = new PopupWindow(listView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(true);
		// The background drawable, together with setOutsideTouchable, lets a touch outside the
		// popup close it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true); 
		popupWindow.update();
		popupWindow.setWidth(DensityUtil.dip2px(269,context));
	}

	/**
	 * Drops the popup just below the name field, shifted 2 px up. popupWindow is null until
	 * initPowpuWindow has run, and calling this before then throws.
	 */
	public void showPopuWindow(Activity context) {
		popupWindow.showAsDropDown(userNameET, 0, -2);
	}
	/**
	 * Each call with isShow true attaches a new ShowUserListClickListener, which replaces the
	 * previous one.
	 */
	public void showUserList(Activity context,boolean isShow){
		if(isShow){
        	showUserBtn.setVisibility(Button.VISIBLE);
        	showUserBtn.setOnClickListener(new ShowUserListClickListener(this,context));
        }else{
        	showUserBtn.setVisibility(Button.GONE);
        }
	}
	 /**
	  * Can be called before initPowpuWindow; the null check skips the dismiss in that case.
	  */
	 public void dismissPopuwindow(){
		if(popupWindow!=null&&popupWindow.isShowing()) 
			popupWindow.dismiss();
	}
		
	public void show() {
		dialog.show();
	}
}
