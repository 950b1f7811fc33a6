/*
 * Runs the SDK login window: it reads the caller parameters from the launching Intent, then either
 * starts an automatic ticket login for a remembered account or builds a multi-page form. The form
 * covers password login, phone-code registration, username registration, phone binding, password
 * reset and social logins. All pages are views in one layout, swapped by switchPage, which also
 * sets the title and footer and records a back stack. Input is read and checked here, then handed
 * to Net along with separate callback and step objects, which reach back into this activity
 * through the static accessors that take the instance. The outcome goes back to the caller through
 * setResult, with an optional "data" extra, just before finish.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrovan.model.NetCallback;
import com.selrovan.model.QuickLoginStep;
import com.selrovan.model.intf.StepInterface;
import com.selrovan.store.CALLEntity;
import com.selrovan.util.GlobalUtil;
import com.selrovan.util.Log;
import com.selrovan.util.Net;
import com.selrovan.util.PrefUtil;
import com.selrovan.util.Res;
import com.selrovan.util.StringUtil;
import com.selrovan.widget.MyTextWatcher;
import com.tendcloud.tenddata.LYPlatformAnalytics;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.json.JSONObject;

import unnamed.ResendCountdownTask;
import unnamed.TicketLoginCallback;
import unnamed.LoginResultCallback;
import unnamed.LoginRetryCallback;
import unnamed.QuickLoginUserStep;
import unnamed.QuickLoginSaveCallback;
import unnamed.CellRegisterSuccessStep;
import unnamed.SmsCodeSentStep;
import unnamed.SendCodeCallback;
import unnamed.VerifyCodeStep;
import unnamed.VerifyCodeSentCallback;
import unnamed.ButtonClickListener;
import unnamed.PhoneInfoCallback;
import unnamed.ChangePasswordCallback;
import unnamed.EnableButtonCallback;
import unnamed.ResetPasswordCallback;
import unnamed.LoginValidCheckStep;
import unnamed.CellRegisterLoginStep;
import unnamed.CellRegisterAndLoginStep;
import unnamed.RememberLoginCallback;
import unnamed.BackToLoginClickListener;
import unnamed.NextStepClickListener;
import unnamed.LoginBackClickListener;
import unnamed.WeiboLoginClickListener;
import unnamed.QqLoginClickListener;
import unnamed.PlatformLoginClickListener;
import unnamed.TicketLoginRunnable;

public class YYHLoginActivity extends Activity {
	public static CallBackListener mCallBack;
	/**
	 * 页面组件
	 * */
	private RelativeLayout headLayout;		//头布局
	private TextView titleBackBtn;			//头部返回按钮
	private TextView titleInfo;				//title
	private LinearLayout contentLayout;		//中间的内容，包括登录和注册界面
	private RelativeLayout loginLayout;		//默认登录界面layout
	private EditText usernameInput;			//登录用户名输入
	private EditText passwordInput;			//登录密码输入
	private TextView registerBtn;			//登录界面下注册按钮
	private TextView loginBtn;				//登录界面下登录按钮
	private TextView cellRegisterBtn;		//登录界面下的手机号注册按钮
	
	
	private RelativeLayout cellAutoLayout;	//手机直接登录
	private TextView cellAutoTip;			//手机直接登录的提示信息
	private EditText cellAutoNewPsw;		//手机直接登录设置登录密码
	private TextView cellAutoLoginBtn;		//手机直接登录界面的登录按钮
	
	
	private RelativeLayout cellUnAutoLayout;	//手机验证码输入Layout
	private EditText cellUnAutoInput;		//手机验证码的手机号输入框
	private TextView cellUnAutoCaptchaBtn;		//手机验证码注册界面获取验证码按钮
	
	private RelativeLayout unAutoCaptchaLayout;				//手机验证码注册输入layout
	private TextView unAutoGetCaptchaBtn;
	private EditText cellUnAutoCaptcha;			//手机验证码注册界面的验证码输入框
	private EditText cellUnAutoPsw;				//手机验证码注册界面的密码输入框
	private TextView cellUnAutoRegisterLoginBtn;//手机验证码注册界面的注册并登录按钮
	
	private RelativeLayout normalRegisterLayout;//普通账号注册登录Layout
	private EditText normalRegisterUsername;	//普通账号注册用户名输入框
	private EditText normalRegisterPsw;			//普通账号注册密码输入框
	private CheckBox bindCellPhoneCheck;		//绑定手机号复选框
	private TextView normalRegisterLoginBtn;	//普通账号注册登录按钮
	
	private RelativeLayout bindPhoneLayout;		//绑定手机号界面Layout
	private TextView bindPhoneCaptchaBtn;
	private EditText bindPhoneCellNum;				//绑定手机号输入框
	private EditText bindPhoneCaptcha;				//绑定手机号验证码输入框
	private TextView bindPhoneSubmitBtn;			//绑定手机号提交按钮
	private TextView bindPhoneCancelBtn;			//取消绑定手机号
	
	private LinearLayout resetPswLayout;		//找回密码分步骤的Layout
	private TextView resetPswMsg;
	private EditText resetPswLoginInfo;
	private RelativeLayout resetPswCaptchaLayout;		//验证码找回密码点击发送验证码之后layout
	private TextView resetPswCaptchaBtn;
	private EditText resetPswCaptcha;
	private EditText resetPswNewPsw;
	private RelativeLayout resetPswBtnsLayout;  //发送了验证码之后的按钮layout
	private TextView resetPswRightBtn;
	private TextView resetPswLeftBtn;
	
    private RelativeLayout footerLayout;		//底部除去快速登录按钮以外的全部layout
	private LinearLayout loginBtnsLayout;		//登录页面下的登录方式按钮
	private RelativeLayout weiboBtnLayout;		//微博登录按钮
	private TextView renrenBtn;			//人人登录按钮
	private RelativeLayout qqBtnLayout;			//qq登录按钮
	private RelativeLayout fastBtnLayout;		//快速登录，手机直接登录按钮
	private TextView footerTip;
	private TextView btnTip;					//底部的文字提示，比如忘记密码   一系列点击文字
	
	private Activity activity;
	
	/**
     *页面布局 id
     */
	private final int pageMain = 0;
	/**
	 * Page ids 0 to 7 double as indexes into pageViews, which has exactly eight slots, so a new
	 * page needs both a new id and a larger array.
	 */
	private final int pageCellRegister = 1;  		//手机号注册界面
	private final int pageCellAuto = 2;  			//手机直接登录界面
	private final int pageUnAutoRegister = 3; 		//手机验证码登录注册页面
	private final int pageUnAutoCaptcha = 4;		//手机验证码注册输入页面
	private final int pageNormalRegister = 5;		//普通账号注册页面
	private final int pageBindPhone = 6;
	private final int pageResetPsw = 7;  			//找回密码界面

	/**
	 * 页面布局数组
	 * */
	View[] pageViews = new View[8];
	
	/**
	 * 找回密码按钮执行方式
	 * */
	private final int opBack = 0;
	/**
	 * Values 0 to 3 are stored as tags on the reset-password buttons and match the cases of
	 * handleStepAction; opBack (0) returns to the main page.
	 */
	private final int opResetStart = 1;
	private final int opResetSend = 2;
	private final int opResetSubmit = 3;
	
	/**
	 * 按钮 id
	 * */
	private final int tagLogin = 100; 			//默认登陆按钮
	/**
	 * Tags 100 to 115 are set on views that all share the single clickListener instance, so the
	 * tag is the only per-view value those clicks carry; the values must stay distinct.
	 */
	private final int tagFastLogin = 101;		//快速登录按钮
    private final int tagRegister = 102;		//默认注册按钮
    private final int tagBack = 103;			//顶部返回按钮
    private final int tagCellRegister = 104;	//手机注册按钮
    private final int tagCaptcha = 105;
    private final int tagGetCaptcha = 106; 		//手机注册界面验证码获取按钮
    private final int tagUnAutoRegisterLogin = 107;  //手机注册界面注册并登录按钮
    private final int tagNormalRegisterLogin = 108;
    private final int tagBindGetCaptcha = 109; //绑定手机号界面获取验证码按钮
    private final int tagBindCancel = 110; //绑定手机号界面取消按钮
    private final int tagBindSubmit = 111; //绑定手机号界面确定按钮
    private final int tagResetCaptcha = 114; 		
    private final int tagCellAutoLogin = 115;  //手机直接登录界面登录按钮
    
	/**
	 * 当前所在页面id
	 * **/
	private int currentPage = 0;
	/**
	 * Read by switchPage only to decide whether the title back button is shown.
	 */
	private int previousPage = 0;
	/**
	 * Only ever set to true, through setPhoneVerified; handleStepAction's submit step uses it to
	 * choose between the captcha reset and the email link.
	 */
	private boolean phoneVerified = false; //当前手机号是否通过验证
	/**
	 * Filled from a phone input by sendCellCaptcha or sendRegisterCaptcha, and later read by
	 * requestCaptcha and by the registration step passed in submitCellRegister.
	 */
	private String cellNumber;
	private String cellRegisterPsw;
	/**
	 * Passed as the parameter map of the analytics event that submitLogin sends after a failed
	 * ticket login.
	 */
	public Map analyticsParams = new HashMap<String, String>();
	
	private Handler handler = new Handler();
	/**
	 * Time in milliseconds of the last code request; starting at 0 means the first request always
	 * passes the resend check in sendCellCaptcha.
	 */
	public long sendTime = 0;
	/**
	 * 60 * 1000 = 60000 ms, the minimum gap sendCellCaptcha enforces between two code requests.
	 */
	private long resendInterval = 60 * 1000;
	/**
	 * Created lazily by switchPage; holds the page each forward move left, popped by goBackPage.
	 */
	private Stack<Integer> pageHistory;
	public Net net;
	public CALLEntity cpEntity;
	private JSONObject extraJson;
	/**
	 * Hold the username and plain password of a change-password login after submitLogin has
	 * cleared the input fields, so the retry callback can still read them.
	 */
	public String pendingUsername;
	public String pendingPsw;
	
	/**
	 * Posted on handler one second after each code request; sendTime and resendInterval are public
	 * or exposed so it can follow the countdown.
	 */
	Runnable countdownTask = new ResendCountdownTask(this);
	private View.OnClickListener clickListener = new ButtonClickListener(this);
	
	/**
	 * Given to the ticket-login dialog in onCreate; a separate object from socialLoginCallback,
	 * which handles form and social logins.
	 */
	public NetCallback callback = new TicketLoginCallback(this);
	/**
	 * Set by markTicketFailed; submitLogin reads it once, sends error id 4024 with the next
	 * password login and clears it.
	 */
	private boolean ticketFailed = false;
	
	Bundle extras = null;
	//whether the ticket login is still going on
	private boolean continueTicketLogin = false;
	/**
	 * Static, and reset each time an instance of this activity is created.
	 */
	static boolean isChangePswMode = false;
	
	/**
	 * One callback instance serves password, QQ and Weibo logins and is also assigned to Net for
	 * Renren, so every login path reports through the same object.
	 */
	private NetCallback socialLoginCallback = new LoginResultCallback(this);
	private QuickLoginStep quickLoginStep = new QuickLoginUserStep(this);
	/**
	 * Starts empty rather than null, so readers through getSavedTicket never see null unless
	 * setSavedTicket stores it.
	 */
	private String savedTicket = "";
	
	/**
	 * Each step object wraps this activity and is handed to Net calls for phone registration;
	 * registerCaptchaStep is the one submitCellRegister uses.
	 */
	final StepInterface.CellRegisterStep cellRegisterSuccessStep = new CellRegisterSuccessStep(this);
	StepInterface.CellRegisterStep smsCodeSentStep = new SmsCodeSentStep(this);
	StepInterface.CellRegisterStep verifyCodeStep = new VerifyCodeStep(this);
	public StepInterface.CellRegisterStep cellRegisterLoginStep = new CellRegisterLoginStep(this);
	StepInterface.CellRegisterStep registerCaptchaStep = new CellRegisterAndLoginStep(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		isChangePswMode = false;
		
		//初始化参数
		Intent intent = getIntent();
		// A missing Intent, a missing or empty "cpinfo" extra, or one that cannot be converted all
		// end in IllegalArgumentException, so the window never opens without caller parameters.
		if (intent != null) {
			extras = intent.getExtras();
			String cpinfo = intent.getStringExtra("cpinfo");
			if (!StringUtil.isEmpty(cpinfo)) {
				cpEntity = CALLEntity.convert2Entity(cpinfo);
				if (cpEntity != null) {
					// Stored on the application class as well, so code outside this activity sees
					// the same caller entity.
					SDKApplication.mStcCallEntity = cpEntity;
					int mscreenOr = cpEntity.isLand ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
					setRequestedOrientation(mscreenOr);
					AccountManager.initManager(this,cpEntity);
					// Saved accounts are keyed by appid followed by package name; when none
					// matches, the entry stored under "default" is used, and its account data is
					// copied into cpEntity.
					CALLEntity caller = AccountManager.getCALLEntity(cpEntity.appid + cpEntity.pkgName);
					if (caller == null) {
						caller = AccountManager.getCALLEntity("default");
					}
					if (caller != null) {
						cpEntity.copyAccountInfo(caller);
					}
					net = Net.getInstance(activity, cpEntity);
					
					// A saved account that is not logged out and has a last ticket skips the form:
					// a ticket-login dialog appears and the login runs after a 2000 ms delay.
					if (caller != null && (!caller.isLogout) && !TextUtils.isEmpty(caller.lastAccTicket)) {
						String tk = caller.lastAccTicket;
						GlobalUtil.showTickLoginDialog(this,cpEntity,callback);
						GlobalUtil.setTicketLoginContinueTag(true);
						// On this path initViews is not called, so every view field stays null
						// until something calls initLayout; code touching views must wait for
						// that.
						new Handler().postDelayed(new TicketLoginRunnable(this,tk), 2000);
					} else {
						initViews();
					}
				} else {
					throw new IllegalArgumentException("参数没有传入");
				}
			} else {
				throw new IllegalArgumentException("参数没有传入");
			}
		} else {
			throw new IllegalArgumentException("参数没有传入");
		}
		
		// net is non-null here, because every path that leaves it unset has already thrown.
		Log.d("ycl_oncreate", "oncreate", activity.hashCode(), "net hastcode", net.hashCode());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initViews() {
		// Layout and view ids are looked up by resource name through Res.getValue, so renaming a
		// resource breaks the lookup at run time rather than at compile time.
		setContentView(Res.getValue("layout", "yyh_login_dialog_layout_u2"));
		//初始化UI
		headLayout = (RelativeLayout) findViewById(Res.getValue("id", "rl_head"));
		titleBackBtn = (TextView) findViewById(Res.getValue("id", "tv_title_back"));
		titleInfo = (TextView) findViewById(Res.getValue("id", "tv_title_info"));
		
		contentLayout = (LinearLayout) findViewById(Res.getValue("id", "ll_content"));
		loginLayout = (RelativeLayout) findViewById(Res.getValue("id", "rl_login"));
		usernameInput = (EditText) findViewById(Res.getValue("id", "et_username"));
		passwordInput = (EditText) findViewById(Res.getValue("id", "et_password"));
		registerBtn = (TextView) findViewById(Res.getValue("id","tv_register"));
		loginBtn = (TextView) findViewById(Res.getValue("id","tv_login"));
		
		cellRegisterBtn = (TextView) findViewById(Res.getValue("id","tv_cell_register")); //获取手机号注册按钮
		
		cellAutoLayout = (RelativeLayout) findViewById(Res.getValue("id", "rl_cell_auto"));
		cellAutoTip = (TextView) findViewById(Res.getValue("id", "tv_cell_auto_tip"));
		cellAutoNewPsw = (EditText) findViewById(Res.getValue("id", "et_cell_auto_new_psw"));
		cellAutoLoginBtn = (TextView) findViewById(Res.getValue("id", "tv_cell_auto_login"));
		
		cellUnAutoLayout = (RelativeLayout) findViewById(Res.getValue("id", "rl_cell_un_auto"));
		cellUnAutoInput = (EditText) findViewById(Res.getValue("id", "et_cell_un_auto"));
		cellUnAutoCaptchaBtn = (TextView) findViewById(Res.getValue("id", "tv_cell_un_auto_captcha"));
		
		unAutoCaptchaLayout = (RelativeLayout) findViewById(Res.getValue("id", "rl_un_auto_captcha"));
		unAutoGetCaptchaBtn = (TextView) findViewById(Res.getValue("id", "tv_btn_un_auto_get_captcha"));
		cellUnAutoCaptcha = (EditText) findViewById(Res.getValue("id", "et_cell_un_auto_captcha"));
		cellUnAutoPsw = (EditText) findViewById(Res.getValue("id", "et_cell_un_auto_psw"));
		cellUnAutoRegisterLoginBtn = (TextView) findViewById(Res.getValue("id", "tv_btn_cell_unauto_register_login"));
		
		normalRegisterLayout = (RelativeLayout) findViewById(Res.getValue("id", "rl_normal_register"));
		normalRegisterUsername = (EditText) findViewById(Res.getValue("id", "et_normal_register_username"));	//普通账号注册用户名输入框
		normalRegisterPsw = (EditText) findViewById(Res.getValue("id", "et_normal_register_psw"));				//普通账号注册密码输入框
		bindCellPhoneCheck = (CheckBox) findViewById(Res.getValue("id", "cb_bind_cell_phone"));					//绑定手机号复选框
		normalRegisterLoginBtn = (TextView) findViewById(Res.getValue("id", "tv_normal_register_login"));		//普通账号注册登录按钮

		
		bindPhoneLayout = (RelativeLayout) findViewById(Res.getValue("id", "rl_normal_register_login_bind_phone"));
		bindPhoneCaptchaBtn = (TextView) findViewById(Res.getValue("id", "tv_btn_normal_register_login_bind_phone_get_captcha"));
		bindPhoneCellNum = (EditText) findViewById(Res.getValue("id", "et_normal_register_login_bind_phone_cell_num"));
		bindPhoneCaptcha = (EditText) findViewById(Res.getValue("id", "et_normal_register_login_bind_phone_captcha"));
		bindPhoneSubmitBtn = (TextView) findViewById(Res.getValue("id", "tv_btn_normal_register_login_bind_phone"));
		bindPhoneCancelBtn = (TextView) findViewById(Res.getValue("id", "tv_btn_normal_register_login_bind_phone_cancel"));
		
		bindPhoneCaptchaBtn.setText("点击发送");
		
		resetPswLayout = (LinearLayout) findViewById(Res.getValue("id", "ll_reset_password"));
		resetPswMsg = (TextView) findViewById(Res.getValue("id", "tv_reset_password_msg"));
		resetPswLoginInfo = (EditText) findViewById(Res.getValue("id", "et_reset_psw_login_info"));
		
		resetPswCaptchaLayout = (RelativeLayout) findViewById(Res.getValue("id", "rl_reset_psw_phone_captcha"));
		resetPswCaptchaBtn = (TextView) findViewById(Res.getValue("id", "tv_btn_reset_psw_phone_captcha_get_captcha"));
		resetPswCaptcha = (EditText) findViewById(Res.getValue("id", "et_reset_psw_phone_captcha"));
		resetPswNewPsw = (EditText) findViewById(Res.getValue("id", "et_reset_psw_phone_captcha_new_psw"));
		resetPswBtnsLayout = (RelativeLayout) findViewById(Res.getValue("id", "rl_reset_psw_phone_btns"));
		resetPswRightBtn = (TextView) findViewById(Res.getValue("id", "tv_btn_rl_reset_psw_phone_btn_right"));
		resetPswLeftBtn = (TextView) findViewById(Res.getValue("id", "tv_btn_rl_reset_psw_phone_btn_left"));
		
		resetPswCaptchaBtn.setText("点击发送");
		
		footerLayout = (RelativeLayout) findViewById(Res.getValue("id", "rl_footer"));
		loginBtnsLayout = (LinearLayout) findViewById(Res.getValue("id", "ll_login_btns"));
		
		weiboBtnLayout = (RelativeLayout) findViewById(Res.getValue("id", "rl_btn_weibo"));
		
		renrenBtn = (TextView) findViewById(Res.getValue("id", "tv_btn_renren"));
		
		qqBtnLayout = (RelativeLayout) findViewById(Res.getValue("id", "rl_btn_qq"));
		fastBtnLayout = (RelativeLayout) findViewById(Res.getValue("id", "rl_btn_fast"));
		this.footerTip = (TextView) findViewById(Res.getValue("id", "tv_footer_tip"));
        this.btnTip = (TextView) findViewById(Res.getValue("id", "tv_btn_tip"));

		//普通登陆页面
		pageViews[pageMain] = loginLayout;
        // The pageCellRegister slot holds the phone-register button itself, not a layout, so
        // switching to or from that id just shows or hides this button.
        pageViews[pageCellRegister] = cellRegisterBtn;
        pageViews[pageCellAuto] = cellAutoLayout;
        pageViews[pageUnAutoRegister] = cellUnAutoLayout;
        pageViews[pageUnAutoCaptcha] = unAutoCaptchaLayout;
        pageViews[pageNormalRegister] = normalRegisterLayout;
        pageViews[pageBindPhone] = bindPhoneLayout;
        pageViews[pageResetPsw] = resetPswLayout;

        // Every slot must be non-null here; all pages start hidden and switchPage makes exactly
        // one visible.
        for (int i = 0; i < pageViews.length; i++) {
            pageViews[i].setVisibility(View.GONE);
        }
        // Moving from main to main shows the login page and pushes pageMain, so the back stack
        // starts with one entry.
        switchPage(pageMain, pageMain, false);
		//设置监听
		this.loginBtn.setTag(tagLogin);
		// Each button gets its tag before the shared listener is attached, so a click never
		// arrives without one.
		this.loginBtn.setOnClickListener(clickListener);
		this.fastBtnLayout.setTag(tagFastLogin);
		this.fastBtnLayout.setOnClickListener(clickListener);
		this.registerBtn.setTag(tagRegister);
		this.registerBtn.setOnClickListener(clickListener);
		this.titleBackBtn.setTag(tagBack);
		this.titleBackBtn.setOnClickListener(clickListener);
		this.cellRegisterBtn.setTag(tagCellRegister);
        this.cellRegisterBtn.setOnClickListener(clickListener);
        this.cellUnAutoCaptchaBtn.setTag(tagCaptcha);
        this.cellUnAutoCaptchaBtn.setOnClickListener(clickListener);
        this.cellUnAutoRegisterLoginBtn.setTag(tagUnAutoRegisterLogin);
        this.cellUnAutoRegisterLoginBtn.setOnClickListener(clickListener);
        this.unAutoGetCaptchaBtn.setTag(tagGetCaptcha);
        this.unAutoGetCaptchaBtn.setOnClickListener(clickListener);
        this.normalRegisterLoginBtn.setTag(tagNormalRegisterLogin);
        this.normalRegisterLoginBtn.setOnClickListener(clickListener);
        this.bindPhoneCaptchaBtn.setTag(tagBindGetCaptcha);
        this.bindPhoneCaptchaBtn.setOnClickListener(clickListener);
        this.bindPhoneCancelBtn.setTag(tagBindCancel);
        this.bindPhoneCancelBtn.setOnClickListener(clickListener);
        this.bindPhoneSubmitBtn.setTag(tagBindSubmit);
        this.bindPhoneSubmitBtn.setOnClickListener(clickListener);
        
        // This one map is shared by the reset-step, footer-tip, Weibo and QQ listeners, so values
        // one puts in are visible to the others.
        HashMap resetBtnParams = new HashMap();  //上下一步步骤需要时用的参数
        this.resetPswLeftBtn.setOnClickListener(new BackToLoginClickListener(this, resetBtnParams));
        this.resetPswRightBtn.setOnClickListener(new NextStepClickListener(this, resetBtnParams));
        this.resetPswCaptchaBtn.setTag(tagResetCaptcha);
        this.resetPswCaptchaBtn.setOnClickListener(clickListener); 
        this.cellAutoLoginBtn.setTag(tagCellAutoLogin);
        this.cellAutoLoginBtn.setOnClickListener(clickListener);
        this.btnTip.setOnClickListener(new LoginBackClickListener(this, resetBtnParams));
        
        weiboBtnLayout.setOnClickListener(new WeiboLoginClickListener(this, resetBtnParams));
        qqBtnLayout.setOnClickListener(new QqLoginClickListener(this, resetBtnParams));
        
        renrenBtn.setOnClickListener(new PlatformLoginClickListener(this));
        usernameInput.addTextChangedListener(new MyTextWatcher(loginBtn, usernameInput, passwordInput,0));
        passwordInput.addTextChangedListener(new MyTextWatcher(loginBtn, passwordInput, usernameInput,1));
        // Buttons start disabled; each MyTextWatcher gets the button, the field it watches and,
        // where there is one, a partner field, and controls the button from their contents.
        loginBtn.setEnabled(false); 
        
        cellAutoNewPsw.addTextChangedListener(new MyTextWatcher(cellAutoLoginBtn, cellAutoNewPsw, null,1));
        cellAutoLoginBtn.setEnabled(false);
        
        cellUnAutoInput.addTextChangedListener(new MyTextWatcher(cellUnAutoCaptchaBtn, cellUnAutoInput, null,2));
        cellUnAutoCaptchaBtn.setEnabled(false);
        
        cellUnAutoCaptcha.addTextChangedListener(new MyTextWatcher(cellUnAutoRegisterLoginBtn, cellUnAutoCaptcha, cellUnAutoPsw,0));
        cellUnAutoPsw.addTextChangedListener(new MyTextWatcher(cellUnAutoRegisterLoginBtn, cellUnAutoPsw, cellUnAutoCaptcha,1));
        cellUnAutoRegisterLoginBtn.setEnabled(false);
        
        normalRegisterPsw.addTextChangedListener(new MyTextWatcher(normalRegisterLoginBtn, normalRegisterPsw, normalRegisterUsername,1));
        normalRegisterUsername.addTextChangedListener(new MyTextWatcher(normalRegisterLoginBtn, normalRegisterUsername, normalRegisterPsw,0));
        normalRegisterLoginBtn.setEnabled(false);
        
        bindPhoneCellNum.addTextChangedListener(new MyTextWatcher(bindPhoneCaptchaBtn, bindPhoneCellNum, null,2));
        bindPhoneCaptchaBtn.setEnabled(false);
        bindPhoneCaptcha.addTextChangedListener(new MyTextWatcher(bindPhoneSubmitBtn, bindPhoneCaptcha, null,0));
        bindPhoneSubmitBtn.setEnabled(false);
        
        resetPswLoginInfo.addTextChangedListener(new MyTextWatcher(resetPswRightBtn, resetPswLoginInfo, null,0));
        resetPswCaptcha.addTextChangedListener(new MyTextWatcher(resetPswRightBtn, resetPswCaptcha, resetPswNewPsw,0));
        resetPswNewPsw.addTextChangedListener(new MyTextWatcher(resetPswRightBtn, resetPswNewPsw, resetPswCaptcha,1));
        resetPswRightBtn.setEnabled(false);
	}
	
	
	/**
	 * With null data only the result code is set; otherwise the text goes in the "data" extra. The
	 * app's notification state, keyed by appid plus package name, is reset before finishing.
	 */
	private void finishWithData( int resultCode, String resData) {
		if (resData != null) {
			Intent tdata = new Intent();
			tdata.putExtra("data", resData);
			super.setResult(resultCode, tdata);
		} else {
			super.setResult(resultCode);
		}
		//重置该应用的通知状态
		if (cpEntity != null)
			GlobalUtil.resetCanGetNotification(activity, cpEntity.appid + cpEntity.pkgName);
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// An ACTION_DOWN more than the window touch slop outside the decor view is consumed here,
		// so it never reaches Activity.onTouchEvent; for example, with slop 16, a tap at x = -20
		// is swallowed, while one at x = -10 goes on.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            int slop = ViewConfiguration.get(this).getScaledWindowTouchSlop();
            View decorView = getWindow().getDecorView();
            //点击窗口外部时消费事件
            if (x < -slop || y < -slop
                || x > (decorView.getWidth() + slop)
                || y > (decorView.getHeight() + slop)) {
                return true;
            }
        }
		return super.onTouchEvent(event);
	}
	
	
	private void switchPage( int pageFrom, int pageTo, boolean isBack) {
		// Only the from and to pages change visibility, so pageFrom must be the page that is
		// actually showing or two pages end up visible.
		currentPage = pageTo;
		previousPage = pageFrom;
        pageViews[pageFrom].setVisibility(View.GONE);
        pageViews[pageTo].setVisibility(View.VISIBLE);
        // Entering the reset page always restarts it at the first step: account field shown,
        // captcha part hidden, fields cleared, left button opBack and right button opResetSend.
        if(pageTo == pageResetPsw) {
        	this.resetPswLoginInfo.setVisibility(View.VISIBLE);
        	resetPswCaptchaLayout.setVisibility(View.GONE);
        	this.resetPswCaptcha.setText("");
        	this.resetPswNewPsw.setText("");
        	this.resetPswLeftBtn.setText("返回登陆");
        	this.resetPswLeftBtn.setTag(opBack);
        	this.resetPswRightBtn.setText("下一步");
        	this.resetPswRightBtn.setTag(opResetSend);
        	this.resetPswLoginInfo.setText("");
        }
        // The footer tip carries the current page id as its tag, letting its click listener act on
        // the page that is showing.
        btnTip.setTag(pageTo);
        footerLayout.setVisibility(View.VISIBLE);
        // The footer is made visible first and each case adjusts its parts, so pages not listed
        // keep the full footer.
        switch (pageTo) {
        case pageMain:
            this.loginBtnsLayout.setVisibility(View.VISIBLE);
            this.footerTip.setVisibility(View.GONE);
            this.btnTip.setVisibility(View.VISIBLE);
            this.btnTip.setText("忘记密码？");
            break;
        case pageCellRegister:
            this.loginBtnsLayout.setVisibility(View.VISIBLE);
            this.footerTip.setVisibility(View.GONE);
            this.btnTip.setVisibility(View.VISIBLE);
            this.btnTip.setText("用户名注册");
            break;
        case pageCellAuto:
            this.loginBtnsLayout.setVisibility(View.GONE);
            this.footerTip.setVisibility(View.GONE);
            this.btnTip.setVisibility(View.GONE);
            break;
        case pageUnAutoRegister:
            this.loginBtnsLayout.setVisibility(View.GONE);
            this.footerTip.setVisibility(View.VISIBLE);
            this.btnTip.setVisibility(View.VISIBLE);
            this.btnTip.setText("用户名注册");
            break;
        case pageUnAutoCaptcha:
            this.loginBtnsLayout.setVisibility(View.GONE);
            this.footerTip.setVisibility(View.GONE);
            this.btnTip.setVisibility(View.GONE);
            this.btnTip.setText("用户名注册");
            break;
        case pageNormalRegister:
            this.loginBtnsLayout.setVisibility(View.GONE);
            this.footerTip.setVisibility(View.VISIBLE);
            this.btnTip.setVisibility(View.VISIBLE);
            this.btnTip.setText("手机号注册");
            break;
        // Both the bind-phone and reset pages hide the whole footer.
        case pageBindPhone:
            this.footerLayout.setVisibility(View.GONE);
        case pageResetPsw:
            this.footerLayout.setVisibility(View.GONE);
            break;
        }
		// The second check runs after the first, so a move from main to main still ends with the
		// back button hidden.
		if (previousPage == pageMain) {
			this.titleBackBtn.setVisibility(View.VISIBLE);
        	this.titleBackBtn.setText("返回");
		}
	       if (currentPage == pageMain) {
	            this.titleBackBtn.setVisibility(View.GONE);
	        }
	       switch (currentPage) {
	       case pageMain:
	           this.titleInfo.setText("云帆游戏服务");
	           break;
	       case pageCellRegister:
	       case pageCellAuto:
	           this.titleInfo.setText("注册账号");
	           break;
	       case pageUnAutoRegister:
	           this.titleInfo.setText("使用手机号直接登录");
	           break;
	       case pageUnAutoCaptcha:
	           this.titleInfo.setText("云帆游戏");
	           break;
	       case pageNormalRegister:
	           this.titleInfo.setText("用户名注册");
	           break;
	       case pageBindPhone:
	           this.titleInfo.setText("绑定手机号");
	           break;
	       case pageResetPsw:
	           this.titleInfo.setText("忘记密码");
	           break;
	       default:
	           this.titleInfo.setText("注册账号");
	           break;
	       }
	       // Back moves pass isBack = true and push nothing, so going back never re-adds the page
	       // being left. Example: main to phone page pushes 0; back pops 0 and returns to main.
	       if (this.pageHistory == null) {
	           this.pageHistory = new Stack<Integer>();
	       }
	       if (!isBack) {
	           this.pageHistory.push(pageFrom);
	       }
	}

	@Override
	public void onBackPressed() {
		// Leaving by the system back key reports RESULT_CANCELED with no data and also resets the
		// notification state through finishWithData.
		super.onBackPressed();
		finishWithData(Activity.RESULT_CANCELED,null);
	}
	
	
	
	private void enterDirectLoginMode(String lastCellUsername) {
		// Pre-fills and locks the username and sets the static isChangePswMode, which makes the
		// next submitLogin send a modify-password login instead of a normal one.
		usernameInput.setText(lastCellUsername);
    	this.passwordInput.setHint("输入密码直接登录");
    	this.usernameInput.setEnabled(false);
    	isChangePswMode = true;
	}
	
	/**
	 * These static accessors give the separate listener, callback and step classes access to
	 * private fields and methods of a given instance.
	 */
	public static TextView getResetPswRightBtn(YYHLoginActivity obj){
		return obj.resetPswRightBtn;
	}
	public static TextView getCellAutoTip(YYHLoginActivity obj){
		return obj.cellAutoTip;
	}
	public static EditText getUsernameInput(YYHLoginActivity obj){
		return obj.usernameInput;
	}
	public static NetCallback getSocialLoginCallback(YYHLoginActivity obj){
		return obj.socialLoginCallback;
	}
	public static boolean isContinueTicketLogin(YYHLoginActivity obj){
		return obj.continueTicketLogin;
	}
	/**
	 * Always stores and returns true; the flag is consumed by the next submitLogin.
	 */
	public static boolean markTicketFailed(YYHLoginActivity obj){
		return obj.ticketFailed = true;
	}
	public static void initLayout(YYHLoginActivity obj){
		obj.initViews();
	}
	public static Activity getActivity(YYHLoginActivity obj){
		return obj.activity;
	}
	public static int getCurrentPage(YYHLoginActivity obj){
		return obj.currentPage;
	}
	/**
	 * An empty password only shakes the field; a non-empty one of the wrong length also shows the
	 * length tip; a valid one shows the progress dialog.
	 */
	public static void submitNewPsw(YYHLoginActivity obj){
		 String md5UsernamePsw = obj.cellAutoNewPsw.getText().toString();
         if((md5UsernamePsw==null||md5UsernamePsw.equals(""))||!GlobalUtil.isRightLength(md5UsernamePsw)){
             obj.cellAutoNewPsw.startAnimation(AnimationUtils.loadAnimation(obj.activity, Res.getValue("anim", "yyh_anim_repeat_tran")));
             if(md5UsernamePsw!=null&&!md5UsernamePsw.equals("")){
                 GlobalUtil.showPswLengthErrorTip(obj.activity);
             }
         }else{
             GlobalUtil.showDialog("修改中...", obj.activity);
         }
	}
	public static String getSavedTicket(YYHLoginActivity obj){
		return obj.savedTicket;
	}
	public static TextView getBindPhoneCaptchaBtn(YYHLoginActivity obj){
		return obj.bindPhoneCaptchaBtn;
	}
	public static void submitBindPhone(YYHLoginActivity obj){
		// A blank or all-space captcha shakes the field; otherwise the bind request uses the
		// caller's last account ticket, so cpEntity must already hold one.
		String captcha1 = obj.bindPhoneCaptcha.getText().toString();
        if(captcha1==null||captcha1.trim().equals("")){
            obj.bindPhoneCaptcha.startAnimation(AnimationUtils.loadAnimation(obj.activity, Res.getValue("anim", "yyh_anim_repeat_tran")));
        }else{
            GlobalUtil.showDialog("发送中...", obj.activity);
            obj.net.sendBindPhoneRequest(obj.cpEntity.lastAccTicket, captcha1,new PhoneInfoCallback(obj));
        }
	}
	public static TextView getUnAutoGetCaptchaBtn(YYHLoginActivity obj){
		return obj.unAutoGetCaptchaBtn;
	}
	public static void submitNormalRegister(YYHLoginActivity obj){
		// The username is checked first, then the password; only the encoded password goes to Net,
		// while RememberLoginCallback gets the plain username and password.
		String md5UsernamePsw = obj.normalRegisterPsw.getText().toString();
	    String username = obj.normalRegisterUsername.getText().toString();
        if((username==null||username.trim().equals(""))){
            obj.normalRegisterUsername.startAnimation(AnimationUtils.loadAnimation(obj.activity, Res.getValue("anim", "yyh_anim_repeat_tran")));
        }else if((md5UsernamePsw==null||md5UsernamePsw.equals(""))||!GlobalUtil.isRightLength(md5UsernamePsw)){
            obj.normalRegisterPsw.startAnimation(AnimationUtils.loadAnimation(obj.activity, Res.getValue("anim", "yyh_anim_repeat_tran")));
            if(md5UsernamePsw!=null&&!md5UsernamePsw.equals("")){
                GlobalUtil.showPswLengthErrorTip(obj.activity);
            }
        }else{
            GlobalUtil.showDialog("注册中...", obj.activity);
            obj.net.sendRegistRequest(username,PrefUtil.encode(md5UsernamePsw),"", new RememberLoginCallback(obj,username,md5UsernamePsw));
        }
	}
	public static void submitCellRegister(YYHLoginActivity obj){
		// Rejected fields are shaken and cleared; the password must be 6 to 20 characters, so
		// "abcde" (5) fails and "abcdef" (6) passes. The number sent is cellNumber saved by an
		// earlier code request.
		String captcha = obj.cellUnAutoCaptcha.getText().toString();
        if(TextUtils.isEmpty(captcha)){
        	obj.cellUnAutoCaptcha.startAnimation(AnimationUtils.loadAnimation(obj, Res.getValue("anim", "yyh_anim_repeat_tran")));
        	obj.cellUnAutoCaptcha.setText("");
        }else{
        	obj.cellRegisterPsw = obj.cellUnAutoPsw.getText().toString();
            if(TextUtils.isEmpty(obj.cellRegisterPsw)||obj.cellRegisterPsw.length()<6||obj.cellRegisterPsw.length()>20){
            	obj.cellUnAutoPsw.startAnimation(AnimationUtils.loadAnimation(obj, Res.getValue("anim", "yyh_anim_repeat_tran")));
            	obj.cellUnAutoPsw.setText("");
            }else{
                GlobalUtil.showDialog("注册并登陆中……", obj);
            	obj.net.sendCaptureVerifyRequestForCellRegister(obj.registerCaptchaStep, obj.cellNumber, captcha,0);
            }    
        }
	}
	public static void goBackPage(YYHLoginActivity obj){
		// Without a history stack the target is page 0; with one, the top entry is popped, and
		// Stack.pop throws EmptyStackException if the stack is empty.
		int pageTo = obj.pageHistory != null ? obj.pageHistory.pop() : 0;
		obj.switchPage(obj.currentPage, pageTo, true);
	}
	public static void quickLogin(YYHLoginActivity obj){
		// An empty "pref_call_quick" preference starts a quick-register request; otherwise the
		// stored username goes into direct-login mode without any network call.
		String lastCellRegisterUsername = PrefUtil.getString("pref_call_quick", "");
		if(StringUtil.isEmpty(lastCellRegisterUsername)){
			GlobalUtil.showDialog("创建中...", obj);
			obj.net.sendQuickRegistRequestV2(new QuickLoginSaveCallback(obj));
		}else{
			obj.enterDirectLoginMode(lastCellRegisterUsername);
		}
	}
	public static void submitLogin(YYHLoginActivity obj){
		// Validation mirrors submitNormalRegister: blank username shakes the username field, while
		// a bad password shakes the password field and shows the length tip only when it is
		// non-empty.
		String username = obj.usernameInput.getText().toString();
        String md5UsernamePsw = obj.passwordInput.getText().toString();
		if((username==null||username.trim().equals(""))){
			obj.usernameInput.startAnimation(AnimationUtils.loadAnimation(obj, Res.getValue("anim", "yyh_anim_repeat_tran")));
		}else if((md5UsernamePsw==null||md5UsernamePsw.equals(""))||!GlobalUtil.isRightLength(md5UsernamePsw)){
			obj.passwordInput.startAnimation(AnimationUtils.loadAnimation(obj, Res.getValue("anim", "yyh_anim_repeat_tran")));
            if(md5UsernamePsw!=null&&!md5UsernamePsw.equals("")){
                GlobalUtil.showPswLengthErrorTip(obj);
            }
		}else{
		    GlobalUtil.showDialog("云帆通行证\n登录中...", obj);
		    // Normal mode sends error id -1, or 4024 once after a ticket failure, with the
		    // password encoded by PrefUtil.encode.
		    if(!isChangePswMode){
	            int errorId = -1;
	            if(obj.ticketFailed){
	                errorId = 4024;
	                obj.ticketFailed = false;
	                LYPlatformAnalytics.onEvent("ticket_fail_login", obj.analyticsParams);
	                Log.d("ycl_ticket_log","ticket_fail_login");
	            }
	            obj.net.sendLoginRequest(username, PrefUtil.encode(md5UsernamePsw),"",errorId, obj.socialLoginCallback);
		    }else{
		        // Change-password mode restores the form to normal before sending, so a failed
		        // retry leaves the plain login page behind; both username and password are encoded
		        // for this request.
		        obj.usernameInput.setText("");
		        obj.usernameInput.setEnabled(true);
		        obj.passwordInput.setHint("密码:");
		        isChangePswMode = false;
		        obj.pendingUsername=username;
		        obj.pendingPsw=md5UsernamePsw;
		        obj.net.sendModifyPswLogin(PrefUtil.encode(username),PrefUtil.encode(md5UsernamePsw),username, new LoginRetryCallback(obj));
		    }
		}

	}
	public static void loginWithQQ(YYHLoginActivity obj,String access_token,String openid){
		GlobalUtil.showDialog("云帆通行证\n登录中...", obj);
		// QQ and Weibo logins pass socialLoginCallback directly, with an empty string for the
		// third argument.
		obj.net.sendQQLoginRequest(access_token, openid,"", obj.socialLoginCallback);
	}
	public static void loginWithRenren(YYHLoginActivity obj,String access_token,String openid){
		GlobalUtil.showDialog("云帆通行证\n登录中...", obj);
		// sendRenrenLoginRequest takes no callback argument, so the shared callback is set on
		// Net's qqLoginCallback field first; this assignment must come before the request.
		obj.net.qqLoginCallback = obj.socialLoginCallback;
		obj.net.sendRenrenLoginRequest(access_token, openid, "");
	}
	public static void openPhoneLoginPage(YYHLoginActivity obj){
		// Moves from pageCellRegister, hiding the button in that slot, to the phone-number page,
		// and pushes pageCellRegister on the history.
		obj.switchPage(obj.pageCellRegister, obj.pageUnAutoRegister,false);
	}
	public static void loginWithWeibo(YYHLoginActivity obj,String access_token,String openid){
		GlobalUtil.showDialog("云帆通行证\n登录中...", obj);
		obj.net.sendWeiboLoginRequest(access_token, openid, "", obj.socialLoginCallback);
	}
	public static String setSavedTicket(YYHLoginActivity obj,String val){
		return obj.savedTicket = val;
	}
	public static boolean setContinueTicketLogin(YYHLoginActivity obj,boolean val){
		return obj.continueTicketLogin = val;
	}
	public static CheckBox getBindCellPhoneCheck(YYHLoginActivity obj){
		return obj.bindCellPhoneCheck;
	}
	public static long getResendInterval(YYHLoginActivity obj){
		return obj.resendInterval;
	}
	public static JSONObject setExtraJson(YYHLoginActivity obj,JSONObject val){
		return obj.extraJson = val;
	}
	public static Handler getHandler(YYHLoginActivity obj){
		return obj.handler;
	}
	public static JSONObject getExtraJson(YYHLoginActivity obj){
		return obj.extraJson;
	}
	public static TextView getResetPswLeftBtn(YYHLoginActivity obj){
		return obj.resetPswLeftBtn;
	}
	public static EditText getResetPswLoginInfo(YYHLoginActivity obj){
		return obj.resetPswLoginInfo;
	}
	public static RelativeLayout getResetPswCaptchaLayout(YYHLoginActivity obj){
		return obj.resetPswCaptchaLayout;
	}
	public static TextView getResetPswMsg(YYHLoginActivity obj){
		return obj.resetPswMsg;
	}
	public static boolean setPhoneVerified(YYHLoginActivity obj){
		// Always sets and returns true; nothing in this class sets the flag back to false.
		return obj.phoneVerified = true;
	}
	public static String getCellNumber(YYHLoginActivity obj){
		return obj.cellNumber;
	}
	public static String getCellRegisterPsw(YYHLoginActivity obj){
		return obj.cellRegisterPsw;
	}
	public static void handleStepAction(YYHLoginActivity obj, int action){
           // The action values are the op constants kept in the reset buttons' tags; case 1
           // rebuilds the first step and re-enables the right button without clearing the fields.
           switch (action) {
           case 0: //opBack
               obj.switchPage(obj.currentPage, obj.pageMain, false);
               break;
           case 1: //opResetStart
               obj.resetPswRightBtn.setText("下一步");
               obj.resetPswLeftBtn.setText("返回登陆");
               obj.resetPswRightBtn.setTag(obj.opResetSend);
               obj.resetPswLeftBtn.setTag(obj.opBack);
               obj.resetPswCaptchaLayout.setVisibility(View.GONE);
               obj.resetPswLoginInfo.setVisibility(View.VISIBLE);
               obj.resetPswMsg.setText("找回您的密码");
               obj.resetPswRightBtn.setEnabled(true);
               break;
           case 2: //opResetSend
               String phone = obj.resetPswLoginInfo.getText().toString();
               if(phone==null||phone.trim().equals("")){
            	   obj.resetPswLoginInfo.startAnimation(AnimationUtils.loadAnimation(obj, Res.getValue("anim", "yyh_anim_repeat_tran")));
               }else{
                   GlobalUtil.showDialog("发送中...", obj);
                   obj.net.sendCheckLoginValidRequest(phone, new LoginValidCheckStep(obj));
               }
               break;
           case 3: //opResetSubmit
           // The captcha path needs a non-blank captcha and a password passing isRightLength; a
           // rejected field is shaken and cleared.
           if(obj.phoneVerified){
                   String captcha = obj.resetPswCaptcha.getText().toString();
                   String psw = obj.resetPswNewPsw.getText().toString();
                   if(captcha==null||captcha.trim().equals("")){
                	   obj.resetPswCaptcha.startAnimation(AnimationUtils.loadAnimation(obj, Res.getValue("anim", "yyh_anim_repeat_tran")));
                	   obj.resetPswCaptcha.setText("");
                   }else if((psw==null||psw.equals(""))||!GlobalUtil.isRightLength(psw)){
                	   obj.resetPswNewPsw.startAnimation(AnimationUtils.loadAnimation(obj, Res.getValue("anim", "yyh_anim_repeat_tran")));
                       if(psw!=null&&!psw.equals("")){
                           GlobalUtil.showPswLengthErrorTip(obj);
                       }
                       obj.resetPswNewPsw.setText("");
                   }else{
                       GlobalUtil.showDialog("重置中...", obj);
                       obj.net.sendResetPswRequest(PrefUtil.encode(psw), captcha, new ResetPasswordCallback(obj));
                   }
           }else{
               obj.net.sendChangePswLinkToEmail(new ChangePasswordCallback(obj));
           }       
           break;
           }
	}
	public static String setCellNumber(YYHLoginActivity obj,String val){
		return obj.cellNumber = val;
	}
	public static TextView getResetPswCaptchaBtn(YYHLoginActivity obj){
		return obj.resetPswCaptchaBtn;
	}
	public static void requestCaptcha(YYHLoginActivity obj){
		// No interval check here: sendTime is reset and the countdown is posted every time, and a
		// null cellNumber is sent as an empty string.
		obj.sendTime = System.currentTimeMillis();
        GlobalUtil.showDialog("获取中...", obj);
        obj.net.sendCaptureRequest(obj.cellNumber==null?"":obj.cellNumber, new EnableButtonCallback(obj), 1);
        obj.handler.postDelayed(obj.countdownTask, 1000);
	}
	public static void sendRegisterCaptcha(YYHLoginActivity obj){
		// The number must be exactly 11 characters; for example, 10 digits are rejected and the
		// field cleared, and no request or countdown starts.
		obj.cellNumber = obj.bindPhoneCellNum.getText().toString();
        if(TextUtils.isEmpty(obj.cellNumber)||obj.cellNumber.length()!=11){
            obj.bindPhoneCellNum.startAnimation(AnimationUtils.loadAnimation(obj, Res.getValue("anim", "yyh_anim_repeat_tran")));
            obj.bindPhoneCellNum.setText("");
        }else{
            obj.sendTime = System.currentTimeMillis();
            obj.net.sendCaptureRequestForCellRegister(new VerifyCodeSentCallback(obj), obj.cellNumber,2);
            obj.handler.postDelayed(obj.countdownTask, 1000);
        }
	}
	public static void sendCellCaptcha(YYHLoginActivity obj,boolean isRequest){
		// cellNumber is overwritten from the input before validation, so a rejected entry still
		// replaces any earlier number.
		obj.cellNumber = obj.cellUnAutoInput.getText().toString();
		if(TextUtils.isEmpty(obj.cellNumber)||obj.cellNumber.length()!=11){
			obj.cellUnAutoInput.startAnimation(AnimationUtils.loadAnimation(obj, Res.getValue("anim", "yyh_anim_repeat_tran")));
			obj.cellUnAutoInput.setText("");
		}else{
		    long curTime = System.currentTimeMillis();
		    // A new request goes out only when more than 60000 ms have passed; for example, a
		    // second tap after 20000 ms sends nothing and, when isRequest is true, just opens the
		    // captcha page.
		    if (curTime - obj.sendTime > obj.resendInterval) {
		        obj.sendTime = curTime;
		        obj.net.sendCaptureRequestForCellRegister(new SendCodeCallback(obj), obj.cellNumber,0);
		        obj.handler.postDelayed(obj.countdownTask, 1000);
		    } else if (isRequest) {
		        obj.switchPage(obj.currentPage, obj.pageUnAutoCaptcha, false);
		    }
		}
	}
	
	public static void navigateTo(YYHLoginActivity obj, int from, int to){
		// Forward move: pageFrom is pushed on the history, so goBackPage can later return to it.
		obj.switchPage(from, to, false);
	}
	
	public static void finishWithResult(YYHLoginActivity obj, String res){
		// Reports success with the given text as the "data" extra and closes the window.
		obj.finishWithData(Activity.RESULT_OK,res);
	}
	
	public static void applyDirectLogin(YYHLoginActivity obj, String username){
		obj.enterDirectLoginMode(username);
	}
	
	public static int parseIntOrDefault(Object obj){
		// Null gives -1; otherwise the text of obj is parsed, so "42" gives 42, and non-numeric
		// text throws NumberFormatException.
		int code = -1;
		if(obj!=null){
			code = Integer.parseInt(obj.toString());
		}
		return code;
	}
}
