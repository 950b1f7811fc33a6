/*
 * Runs one in-app payment session for a host Activity: startpay stores the Activity, handler and
 * result callback, and onCreate reads the order parameters from a map, resets per-session flags,
 * then either prices at once (mini mode) or first runs an OpenID auto-login. Pricing first tries a
 * per-user local fee-strategy cache and, when that does not settle the order, opens a remote
 * session and sends a pricing request whose handler classes call back into showMainDialog,
 * filtratePayType and the final-price helpers here. Payment and top-up outcomes arrive through
 * onActivityResult, onHandler and onAlipayAfterHandler and end in paySucc, payFail or finished.
 * finished encrypts the order result for the host callback, and onDestroy later builds and reports
 * a PayRecord from the state the session left behind. Most state lives in public fields that the
 * listener and task classes read and write, so the order in which those callbacks fire decides
 * what each method sees.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentenix.mpay.ifmgr.IPayResultCallback;
import com.fentenix.mpay.main.SDKApi;
import com.fentenix.openid.IpayAccountApi;
import com.fentenix.openid.IpayAccountApiProxy4PayHub;
import com.fentenix.pay.api.android.StatictiscManager;
import com.fentenix.pay.api.android.statistics.AppInfo;
import com.fentenix.pay.mobile.iapppaysecservice.PayContext;
import com.fentenix.pay.mobile.iapppaysecservice.StartTask;
import com.fentenix.pay.mobile.iapppaysecservice.activity.bean.ViewBean;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayDispatcher;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.PayConfigHelper;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay.ResultChecker;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.token.PayTokenHolder;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.umpay.UmPayPlugin;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable.ButtonDrawables;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable.ShapeDrawables;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.layout.TitleBarView;
import com.fentenix.pay.mobile.iapppaysecservice.service.PayRequestManager;
import com.fentenix.pay.mobile.iapppaysecservice.ui.ConfirmDialogBuilder;
import com.fentenix.pay.mobile.iapppaysecservice.ui.CustomDialog;
import com.fentenix.pay.mobile.iapppaysecservice.ui.OneButtonDialogBuilder;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ActivityHelper;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ChargeCache;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DensityUtil;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.NetworkUtils;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ResUtils;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ResourceLoader;
import com.fentenix.pay.mobile.iapppaysecservice.utils.SignatureUtil;
import com.fentenix.pay.mobile.iapppaysecservice.utils.UiConfig;
import com.fentenix.pay.mobile.iapppaysecservice.utils.VersionConfig;
import com.fentenix.pay.mobile.protocol.request.AccountLogRequest;
import com.fentenix.pay.mobile.protocol.request.AccountZeroRequest;
import com.fentenix.pay.mobile.protocol.request.ChargeAltRequest;
import com.fentenix.pay.mobile.protocol.request.ChargeRequest;
import com.fentenix.pay.mobile.protocol.request.PassportSmsRequest;
import com.fentenix.pay.mobile.protocol.response.AccountLogResponse;
import com.fentenix.pay.mobile.protocol.response.ChargeAltResponse;
import com.fentenix.pay.mobile.protocol.schema.FeeInfo;
import com.fentenix.pay.mobile.protocol.schema.PayTypeInfo;
import com.fentenix.pay.mobile.ui.activity.ActivityStack;
import com.fentenix.pay.mobile.ui.activity.MiniPayHubActivity;
import com.fentenix.pay.mobile.ui.activity.PayHubActivity;
import com.fentenix.pay.mobile.ui.activity.PayTypeSelector2;
import com.fentenix.pay.mobile.ui.util.StatsReporter;
import com.fentenix.pay.report.EventReporter;
import com.fentenix.pay.report.PayRecord;
import com.fentenix.pay.report.PayReporter;
import com.unionpay.upomp.bypay.util.UPOMP;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import unnamed.PayUserIdCallback;
import unnamed.ChargeListResponseHandler;
import unnamed.ChargeDialogListener;
import unnamed.PayRetryDialogListener;
import unnamed.PayResultCallback;
import unnamed.PayResponseHandler;
import unnamed.ShowMainDialogListener;
import unnamed.ResultDialogListener;
import unnamed.PaySuccessDialogListener;
import unnamed.AccountRegisterDialogListener;
import unnamed.AccountReregisterCallback;
import unnamed.ResourceLoadThread;
import unnamed.PayConfirmListener;
import unnamed.TipCheckBoxListener;
import unnamed.EmptyDialogListener;
import unnamed.CallbackDialogListener;
import unnamed.BegSessionHandler;
import unnamed.PayFailDialogListener;
import unnamed.OpenIdLoginCallback;
import unnamed.UserAuthTask;
import unnamed.PricingTask;
import unnamed.ChargeListTask;
import unnamed.RechargeSkipClickListener;

public class PayActivity extends IpayAccountApiProxy4PayHub {
	/**
	 * Host Activity passed to startpay; every dialog, toast, system-service lookup and helper
	 * constructor here goes through it, so it must be set before onCreate runs.
	 */
	public Activity mActivity;

	private StartTask startTask;
	/**
	 * Host callback that finished() hands the final code, the encrypted result and the sign string
	 * to; set in startpay before onCreate, and must be non-null when finished runs.
	 */
	public IPayResultCallback mIPayResultCallback;
	public Handler mHandler;

	/**
	 * Set from startpay's boolean; payFail and onAlipayAfterHandler branch on it, and only when it
	 * is false does payFail consult PayContext.paySuccess before reporting.
	 */
	public boolean mIsFirstEntry;

	public ActivityHelper mHelper;
	
	/**
	 * Backed by the "pay_tmpkeyfile" store created in onCreate; finished reads the AppRespKey and
	 * AppModKey entries from it to encrypt the result.
	 */
	private ActivityHelper tmpKeyHelper;
	/**
	 * Account balance in the same units as mFinalPrice; successful top-ups add chargeAmount to it,
	 * and handleAiBeiBi, showMainDialog and leadReg compare prices against it.
	 */
	public int mBalance;
	
	public boolean isSupportWallet = false;

	public String mOpenUserName = "";//开放平台用户名
	public String nameUid="";
	public boolean IFACTIVE = false;// 是否激活
	public String LOGINNAME = "";// 当前登录帐号

	public int RESULT_OK = 0;
	public int RESULT_FAIL = -1;
	public int RESULT_CANCEL = 99;

	/**
	 * Pay-type record chosen for the current payment; handleAiBeiBi reads its chargeRate to pick
	 * the surcharge message and may find it null.
	 */
	public PayTypeInfo mCurPaytypeSchema;
	public PayTypeInfo fastPaytypeSchema;
	/**
	 * Transaction ids copied into PayResultQuery.payResultMessage when the matching
	 * onActivityResult case (611 for mo9TransId, 699 for hanxinPayTransId) ends in cancel or
	 * failure.
	 */
	public String mo9TransId;
	public String fastPayTransId;
	public String hanxinPayTransId;

	private CustomDialog tipDialog;
	public int payHubWidth;
	/**
	 * First entry of the pricing response fee list, set by showMainDialog; calcFee,
	 * requestPayConfirm, leadReg, isSupportFastPay and onDestroy all dereference it, so it must be
	 * set before any of them runs.
	 */
	public FeeInfo mFeeinfoSchema;
	/**
	 * Unit price from the "price" parameter; calcFee uses it only when the fee type is 0,
	 * otherwise the fee record's own price.
	 */
	public int price;
	public int Quantity;
	public int ChargePoint;
	public String exOrderNo;
	public String appid;
	/**
	 * Amount actually charged for the chosen pay type; sent by requestPayConfirm, checked against
	 * mBalance, shown in the paySucc notification and stored in the PayRecord.
	 */
	public int mFinalPrice;
	public String signValue;
	public String cpPrivateInfo;
	public String notifyUrl;
	/**
	 * Pay type of the finished payment; onDestroy stores it as last_pay_type on success and uses
	 * it to pick which card-type key receives cacheCardType.
	 */
	public int mPayType;
	public boolean isAutoPay;
	
	public String acid = "";
	/**
	 * Cache key used in place of an empty mOpenUserName, so a user-less session still has its own
	 * marker entry in the fee cache.
	 */
	public static final String KEY_NULL_USER = "nul";

	public Map mparmaMap;
	public ArrayList payTypeList = new ArrayList();
	
	/**
	 * Strategy ids as strings, filled by getRegFeeType; leadReg compares the current strategyId
	 * with each entry by string equality.
	 */
	private ArrayList regFeeTypeList = new ArrayList();//配置的需要引导计费策略的id
	
	/**
	 * Backed by the "pay_feefile" store; holds local_cache_flag, one marker entry per user name
	 * and one strategy record per user|appid|chargepoint key.
	 */
	private ActivityHelper feeCacheHelper;//本地计费策略缓存cache
	
	/**
	 * Only read by onKeyDown; no method in this class assigns it after this initial -1.
	 */
	private int cancelState = -1; // -1初始状态

	
	/**
	 * Last code given to finished(); onDestroy marks the PayRecord result "0" when it is 1001 and
	 * "1" for any other value, including the initial 0 if finished never ran.
	 */
	private int finishCode;//finished()回传的结果码
	
	/**
	 * 充值成功后的回调接口。
	 */
	public ICallBack callBack;
	
	 /**
   * UmPay充值成功后的回调接口。
   */
  public ICallBack umPayChargeCallBack;
  
  /**
   * 是否已由本地计费策略处理。
   */
  private boolean isLocalFee;
  
  
    
  /**
   * Transaction key computed in onDestroy from chargePoint, appUseSeq and trans_flag, then handed
   * to EventReporter before the flush.
   */
  private String lastTransKey;// 存储上一笔交易transkey
  
  /**
   * appuseseq value parsed in onCreate from the stored "app_flag" JSON; stays null when nothing is
   * stored, and feeds the PayRecord and its transKey.
   */
  private String appUseSeq;//app_flag 中的 appuseseq
  
  public String cacheCardType;//记录上一次充值的卡类型
  
  /**
   * Cached charge-list response; when non-null, getChargetypeList skips the network request and
   * calls the callback directly, and onDestroy clears it.
   */
  public AccountLogResponse mGetChargeListMsgResponse;
  
  private boolean isFirstPricing = true;//首次批价标志

  public boolean isSupportAccount = true;//是否支持帐户，缺省支持。
  
  /**
   * Reset to true in every onCreate; onDestroy ends the remote session only after something has
   * set it to false, meaning a session was begun.
   */
  public boolean isFail2Begsession = true;
  public ICallBack keyFastPayCallBack;
  /**
   * Starts as an empty response object; the pay-type list, fee list, transaction id and show map
   * for the order are all read from it.
   */
  public ChargeAltResponse mPricingMessageResponse = new ChargeAltResponse();
  
  public ArrayList firstTypeList=new ArrayList();
  
  /**
   * Strategy record field 1; checkLocalFee requires it above zero for strategies 6 and 100 and
   * stores it decremented, and dialog 1001 shows it.
   */
  private int remainingTimes;//计费策略剩余可使用次数
	
	/**
	 * Strategy record field 2; dialog 1001 splits a 14-character value into a date part (chars
	 * 0–8) and a time part (chars 8–14) and prints any other length unchanged.
	 */
	private String payDateTime;//计费策略使用时间
	
	/**
	 * Strategy id from record field 0; chooses the validity rule in checkLocalFee and the message
	 * text in dialog 1001.
	 */
	private int feeStrategyType;//计费策略id
	
	/**
	 * Record field 3, the number of local uses; compared with MaxLocCheck in checkLocalFee and
	 * sent to the server in remotePricing.
	 */
	public int mUsedTimes;//使用次数
	  
	  /**
	   * Set by leadReg once a registration prompt has been considered; with isMustLead and
	   * leadRegPassed it decides how onKeyDown treats the back key.
	   */
	  public boolean isLeadReg = false;
	  
	  public boolean isMustLead = false;
	  
	  public boolean istriggerInstallAliPay = false;
	
	  public boolean istriggerInstallTenPay = false;
	  
	  public int dealWithPayFlag = 0;
	  
	  public String fastpay_bindID = "";
	  
	  public String keyPayID = "";
	  private boolean leadRegPassed = false;/**非强制注册引导已弹出*/

	  /**
	   * Checked by onActivityResult request 10: true means the returning screen was a payment,
	   * false means a top-up.
	   */
	  public volatile boolean isNowpay = true;
	  
	

  /**
   * Static setters such as this one store the value on the given activity and return it, so
   * callers can set and use it in one expression.
   */
  public static int setFeeStrategy(PayActivity activity,  int type){
	  activity.feeStrategyType = type;
	  return type;
		 
  }

 
 public static String setPayDateTime(PayActivity activity,  String time){
	  activity.payDateTime = time;
	  return time;
 }
 
 /**
  * Integer percentage of the base price times Quantity; division truncates and the multiplication
  * happens first, so large values can overflow int. Example: fee type 0, price 150, Quantity 1,
  * percent 95 gives 14250/100 = 142.
  */
 private int calcFee(int percent) {
		int keyFee = 0;
		if (mFeeinfoSchema.getFeeType() == 0) {
			keyFee = price * Quantity * percent / 100;
		} else {
			keyFee = mFeeinfoSchema.getPrice() * Quantity * percent / 100;
		}
		return keyFee;
	}
 
 /**
  * Decides whether a cached fee strategy settles this order without remote pricing: on a usable
  * record it bumps the use count, stores the record and either shows tip dialog 1001 or finishes
  * with 1001, returning true. Any other outcome returns false so startPricing goes remote.
  */
 private boolean checkLocalFee() {
	 boolean isHandledFee = false; 
	 
	 // A key sequence of -1 or a missing local_cache_flag marker means the cache can't be trusted;
	 // the else branch below then wipes the fee cache and ChargeCache (memory and stored copies)
	 // and returns false.
	 int keyVerSeq = ChargeCache.getInstance().getKeySeq();
	 String flag = "";
	 if(keyVerSeq != -1)
    {
		flag = feeCacheHelper.getCacheString("local_cache_flag", "");
    }
	Logger.debug("keySeq值:  "+keyVerSeq + " 本地缓存标志位是否发生变化: "+("local_cache_flag".equals(flag) == false));
	 if(keyVerSeq != -1 && "local_cache_flag".equals(flag)){
		 
		//存储结构为 策略|剩余次数|开始使用时间|已使用次数|最后一次记录使用时间
		 String feeCacheKey = mOpenUserName + "|" + appid + "|" + ChargePoint;
		 // isValidLocalFeeUserName clears everything and returns false when the stored user marker
		 // differs, so a new user never reads the previous user's strategies.
		 if (isValidLocalFeeUserName()) {
			 //取出本地缓存的计费策略
				String keyFee = feeCacheHelper.getCacheString(feeCacheKey, "");
				 
				if(!TextUtils.isEmpty(keyFee)){
					String [] feeCacheArray = keyFee.split("\\|");
					Logger.log("PayActivity", "localPricing()", "fee cache size = "+feeCacheArray.length);
					// Exactly five '|' fields are required; a non-numeric field throws
					// NumberFormatException from parseInt, and a field 4 shorter than 8 characters
					// throws from substring, neither of which is caught here.
					if(feeCacheArray != null && feeCacheArray.length == 5){//保存数据完整
						feeStrategyType = Integer.parseInt(feeCacheArray[0]);
						remainingTimes = Integer.parseInt(feeCacheArray[1]); 
						payDateTime = feeCacheArray[2];
						mUsedTimes= Integer.parseInt(feeCacheArray[3]);
						// Field 4 serves two rules: its first 8 characters are compared with
						// today's yyyyMMdd (strategies 1, 3, 4) and the whole value with
						// SignatureUtil.getDateHour() (strategy 101).
						String dstInitDate = feeCacheArray[4].substring(0,8);
						String dstInitHour = feeCacheArray[4];
						Logger.debug("pricingDate = "+dstInitDate+", hour = "+dstInitHour);
						// MaxLocCheck caps local uses before a remote check is forced. Example
						// with the default 5: mUsedTimes 4 passes and is stored as 5; on the next
						// call 5 < 5 fails and the method returns false.
						String maxLocCheck = "5";
						try{
							maxLocCheck = feeCacheHelper.getString("MaxLocCheck", "5");
						}catch(Exception err){}
						
						// Cases that break fall through to the rewrite below; cases that return
						// leave the record untouched. Strategy 5 is the one case handled without
						// counting a use.
						switch(feeStrategyType){
							case 1:
							case 3://包时长判断过期时间
							case 4: {
								String curDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
								if(mUsedTimes < Integer.parseInt(maxLocCheck) && curDate.equals(dstInitDate)){
									break;
								}
								return isHandledFee;
							}
							case 5:
								// With the "tip" flag set the dialog is skipped and the order
								// finishes straight away with 1001.
								if(!feeCacheHelper.getBoolean("tip")){
									mActivity.showDialog(1001);
								}else{
									finished(1001);
								}
								return true;
							case 6://次数策略判断剩余使用次数
							case 100://免费试用
								if(remainingTimes > 0 && mUsedTimes < Integer.parseInt(maxLocCheck)){
									break;
								}
								return isHandledFee;
							case 101: {//免费试用记录已经试用时间
								String curDateHour = SignatureUtil.getDateHour();
								if(mUsedTimes < Integer.parseInt(maxLocCheck) && curDateHour.equals(dstInitHour)){
									break;
								}
								return isHandledFee;
							}
							default:
								return isHandledFee;
						}
						//增加已使用次数并重新存
						keyFee = "" + feeStrategyType + "|"+(remainingTimes-1)+"|"+ payDateTime +"|"+(mUsedTimes+1)+"|"+dstInitHour;
						// Every accepted strategy is stored with remaining minus one and used plus
						// one while fields 2 and 4 stay as read. Example: "6|3|T|1|H" is rewritten
						// as "6|2|T|2|H".
						feeCacheHelper.putCacheString(feeCacheKey, keyFee);
						if(!feeCacheHelper.getBoolean("tip")){
							mActivity.showDialog(1001);
						}else{
							finished(1001);
						}
						isHandledFee = true; 
						
					}else{
						//数据不完整，直接给个标示
						feeCacheHelper.putCacheBoolean(feeCacheKey, true);
					}
				}
		 }
	 }else{
			 //直接初始化密钥  并清空本地计费策略
			 feeCacheHelper.clear();
			 ChargeCache.getInstance().clear();
			 ChargeCache.getInstance().clearStored(mActivity);
			 Logger.debug("初始化密钥并清空本地计费策略");
		}
	 
	 return isHandledFee;
 }
 
 
 public static boolean isFirstPricing(PayActivity act){
		return act.isFirstPricing;
 }
 
 public static boolean clearFirstPricing(PayActivity act){
		return act.isFirstPricing = false;
	}
 
 public static ActivityHelper getFeeCacheHelper(PayActivity act){
	 return act.feeCacheHelper;
 }
 
 public static ActivityHelper getTmpKeyHelper(PayActivity act){
		return act.tmpKeyHelper;
	}
 
 public static int getFinishCode(PayActivity act){
	 return act.finishCode;
 }
 
 

 /**
  * @function 验证计费策略 
  */
 
 private void startPricing() {
		// A local hit skips everything else; the remote path needs a network connection, starts
		// the resource loader thread, then begins the session whose BegSessionHandler carries on
		// the flow.
		isLocalFee = checkLocalFee();
		if (!isLocalFee) {
			Logger.debug("remote pricing");
			if (NetworkUtils.isNetworkConnected(mActivity)) {
				startTask = new StartTask(this);
				String verCache = "";
				verCache = mHelper.getString("client_version", "");
				Logger.debug("client_version =3.3.2.3 cache="+verCache);
				// Any cached client_version other than this literal clears the whole mHelper store
				// before the session starts.
				if(!"3.3.2.3".equals(verCache))
				{
					mHelper.clear();
				}
				ResourceLoadThread blthThread = new ResourceLoadThread(this);
				blthThread.start();
				Logger.debug("Read app info fail !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
				startTask.init2(new BegSessionHandler(this,mActivity,ResourceHelper.getInstance(mActivity).getString("pay_networking")));
				
			} else {
				// Without a connection the only button runs PayFailDialogListener and the dialog
				// can't be cancelled, so the user can only leave through that listener.
				new OneButtonDialogBuilder(mActivity).setMessage(ResourceHelper.getInstance(mActivity).getString("pay_network_unconnent"))
				.disableCancel().setOkListener(new PayFailDialogListener(this)).show();
			}
		}
	}
 
 public static void startPricingFor(PayActivity act){
	 act.startPricing();
 }
 
 public static void registerUi(PayActivity act,Boolean arg){
	 // Starts account registration through IpayAccountApi; AccountReregisterCallback receives the
	 // outcome and the same flag.
	 IpayAccountApi.getInstance().RegisterUI4PayHub(act.mActivity, act.appid, new AccountReregisterCallback(act,arg), arg);
 }

 public static void payConfirmFor(PayActivity act){
	 act.requestPayConfirm();
 }
 
  /**
   * Sends the zero-amount confirmation for a priced order: the last result message, the pricing
   * transaction id, the fee id and mFinalPrice; build() runs before PayDispatcher shows the paying
   * screen and PayResultCallback receives the answer.
   */
  private void requestPayConfirm() {
		AccountZeroRequest reqMsg = new AccountZeroRequest();
		reqMsg.setResultMessage(PayResultQuery.payResultMessage);
		reqMsg.setTransId(mPricingMessageResponse.getTransId());
		reqMsg.setFeeId(mFeeinfoSchema.getFeeId());
		reqMsg.setPrice(mFinalPrice);
		reqMsg.build();
		new PayDispatcher().showPaying(PayActivity.this,reqMsg, new PayResultCallback(this));
	}
  
  
  /**
   * Only replaces mBalance with the given amount; nothing is fetched despite the log text.
   */
  public static void freshAccountInfo2(PayActivity act,int amount) {
		Logger.log("PayActivity", "freshAccountInfo()", "start fresh account info");
		act.mBalance = amount;
	}
  
  /**
   * Ends the session: clears the stored result message, reports event 1210, records the code for
   * onDestroy, closes every activity on ActivityStack, then calls the host callback. The callback
   * always gets the sign string and gets the DES-encrypted "exOrderNo&code" only when both cached
   * keys are present; any read error resets privateKey and sends an empty string instead.
   */
  public void finished(int PAY_RESULT) {
		PayResultQuery.payResultMessage = "";
		// 上报支付结束事件
		EventReporter.getInstance(mActivity).report(1210, PAY_RESULT+"");
		finishCode = PAY_RESULT;
	 
		//使用本地缓存密钥进行加密
	 	String privateKey = "";
	 	String description = "";
	 	try{
	 		privateKey = tmpKeyHelper.getCacheString("AppRespKey", "");  
	 		description = tmpKeyHelper.getCacheString("AppModKey", "");
	 	}catch(Exception err){
	 		privateKey = "";
	 	}
	 	 
		
		//revertSign里的参数
		String	signValue = appid  +"&" + ChargePoint + "&" + exOrderNo;
		
		if(!TextUtils.isEmpty(privateKey)&&!TextUtils.isEmpty(description)){
			String message = exOrderNo + "&" +PAY_RESULT ;
		 	String des3Info = DesProxy.encryptResult(message,privateKey,description);
		 	ActivityStack.getInstance().finishAll(); 
		  	this.mIPayResultCallback.onPayResult(PAY_RESULT, des3Info, signValue);
		} else {
			ActivityStack.getInstance().finishAll(); 
			this.mIPayResultCallback.onPayResult(PAY_RESULT, "", signValue);
		}
 
 }

 /**
  * Returns the activity held by PayContext, not necessarily this instance; remotePricing and
  * showMainDialog read fields through it.
  */
 public static PayActivity getInstance(){
	 return PayContext.getInstance().getPayActivity();
 }
 
 /**
  * Creates the tempzip directory and an empty temp.zip under the app files directory if needed;
  * returns "" when the file can't be created, which makes the later FileOutputStream fail with an
  * IOException.
  */
 private static String getTempZipPath() {
		StringBuffer stringBuffer = new StringBuffer(PayContext.getInstance().getContext().getFilesDir().getAbsolutePath()+"/tempzip");
		File file = new File(stringBuffer.toString());
		if(!file.exists())
			file.mkdir();
		
		stringBuffer.append("/temp.zip");
		
		File file2 = new File(stringBuffer.toString());
		if(!file2.exists()){
			try {
				file2.createNewFile();
			} catch (IOException e) {
				return "";
			}
		}	
		return stringBuffer.toString();
		
	}

	/**
	 * 解析卡信息，返回以逗号分隔的字段
	 */
	public static String parCardInfo(String cardInfo) {
		// Splits on '&' and keeps the value after '=' in items 1 to 4, ignoring item 0, and
		// returns them in the order 1, 3, 4, 2. Example: "a=0&b=1&c=2&d=3&e=4" gives "1,3,4,2,&";
		// fewer than five items gives ",,,,&", and an item without '=' throws
		// ArrayIndexOutOfBoundsException.
		String firstValue = "";
		String secondValue = "";
		String thirdValue = "";
		String fourthValue = "";
		String[] items = cardInfo.split("&");
		if (items != null && items.length > 4) {
			if (items[1] != null) {
				firstValue = items[1].split("=")[1];
			}
			if (items[2] != null) {
				secondValue = items[2].split("=")[1];
			}
			if (items[3] != null) {
				thirdValue = items[3].split("=")[1];
			}
			if (items[4] != null) {
				fourthValue = items[4].split("=")[1];
			}
		}
		return firstValue + "," + thirdValue + "," + fourthValue + "," + secondValue + ",&";
	}


	/**
	 * Fetches the resource package: 200 streams the body into temp.zip, unzips it into the files
	 * directory, deletes the zip and loads the resource path if it exists; 200 and 204 set
	 * PayContext.resourceState to 1, other statuses and I/O errors set 99.
	 */
	public void getResourcesFile() {
		final HttpGet getRequest;
		InputStream inputStream = null;
		HttpResponse response = null;
		FileOutputStream fileOutputStream = null;
		// The base host can be replaced through the "host.ipay" system property.
		StringBuffer resourceUrl = new StringBuffer(System.getProperty("host.ipay", "http://ipay.example:6868") + "/qryConfig/payment/notifyCallBackUrl");
		String channel = PayContext.getInstance().getChannel();
		VersionConfig.init();
		String generalVersion = VersionConfig.getGeneralVersion("Version");//后台定义版本号
		VersionConfig.init();
		String innerVersion = VersionConfig.getInnerVersion("Version");//本地维护版本号
		Logger.log("PayActivity", "getResourceUrl()","channel = "+channel+"  generalVer = "+generalVersion+"  innerVer = "+innerVersion);
		// Non-general channels send channelid plus channelversion, or innerversion when no general
		// version is defined; the general channel sends outdefversion or innerversion alone.
		// Example: channel "c1" with version "2" gives "?channelid=c1&channelversion=2", followed
		// by terminalid and waresid.
		if(!channel.equals("general")){
			resourceUrl.append("?channelid=").append(channel);
			if(generalVersion!=null && !TextUtils.isEmpty(generalVersion)) {
				resourceUrl.append("&channelversion=").append(generalVersion);
			}else{
				resourceUrl.append("&innerversion=").append(innerVersion);
			}
		}else{
			if(generalVersion!=null && !TextUtils.isEmpty(generalVersion)) {
				resourceUrl.append("?outdefversion=").append(generalVersion);
			}else{
				resourceUrl.append("?innerversion=").append(innerVersion);
			}
		}
		resourceUrl.append("&terminalid=").append(NetworkUtils.getTerminalId(mActivity)).append("&waresid=").append(appid);
		Logger.log("PayActivity", "getResourceUrl()","ResourceUrl = "+resourceUrl.toString());
		getRequest = new HttpGet(resourceUrl.toString());
		try {
			response = new DefaultHttpClient().execute(getRequest);
			Logger.log("PayActivity", "getResourcesFile()","get Res StatusCode = "+response.getStatusLine().getStatusCode()+"(200: download 204:SUCCESS other: fail)");

			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == 200) {
				/*
				 * 1.如果是200类型，则执行下载，并解压
				 */
				fileOutputStream = new FileOutputStream(getTempZipPath());
				inputStream = response.getEntity().getContent();
				// A null entity stream throws a RuntimeException that none of the catch blocks
				// below handle, so it reaches the caller after the finally block closes the
				// streams.
				if (inputStream == null) {
					throw new RuntimeException("stream is null");
				}
				byte[] tmp = new byte[1024];
				int l;
				// Copies in 1 KB chunks; read() returns -1 at end of stream, which ends the loop.
				while ((l = inputStream.read(tmp)) > 0) {
					fileOutputStream.write(tmp, 0, l);
				}
				final String parentPath = PayContext.getInstance().getContext().getFilesDir().getAbsolutePath();

				
				File zipFile = new File(getTempZipPath());
				// The zip is reopened through getTempZipPath, which again returns the same
				// temp.zip path.
				NetworkUtils.unzip(zipFile,parentPath);
				Logger.log("PayActivity", "getResourcesFile()", "upZipFile success!!!!");
				zipFile.delete();
				File file = new File(ResUtils.getResourcePath());
				if(file.exists())
					ResourceLoader.load(ResUtils.getResourcePath());
				PayContext.resourceState = 1;

			} else if (statusCode == 204) {
				/**
				 * 2.如果是204类型，则内容为空
				 */
				PayContext.resourceState = 1;

			} else {
				PayContext.resourceState = 99;

			}
		} catch (ClientProtocolException e) {
			PayContext.resourceState = 99;
			return;

		} catch (IOException e) {
			PayContext.resourceState = 99;

		}finally {
			try {
				if(inputStream != null) 
					inputStream.close();
				if(fileOutputStream != null) 
					fileOutputStream.close();
			} catch (IOException e) {
				PayContext.resourceState = 99;
			}
			
		}

	}
	

	/** @function 检查本地计费策略缓存的用户是否为当前用户，不是则清空缓存 */
	public boolean isValidLocalFeeUserName(){
		// Each user owns a marker entry whose value equals its own key; when that doesn't match,
		// the whole fee cache is cleared and only local_cache_flag and the new marker are written
		// back, so strategies of any earlier user are discarded.
		boolean isValidFlag = true;
		Logger.debug("检查本地计费策略");
		String cacheUserName = mOpenUserName;
		if(TextUtils.isEmpty(mOpenUserName))
		{
			cacheUserName = KEY_NULL_USER;
		}
		Logger.debug("本地计费策略用户key: " +cacheUserName );
		String feeCacheValue = feeCacheHelper.getCacheString(cacheUserName, "");
		Logger.debug("本地计费策略用户value: " +feeCacheValue );
		if(!cacheUserName.equals(feeCacheValue)){
			Logger.debug("用户已经换了, 清空");
			feeCacheHelper.clear();
			feeCacheHelper.putCacheString("local_cache_flag", "local_cache_flag");
			feeCacheHelper.putCacheString(cacheUserName, cacheUserName);
			isValidFlag = false;
			Logger.debug("复位标志位,复位用户");
		}
		
		return isValidFlag;
	
	}
	
	public static int setRemainingTimes(PayActivity activity, int remainingTimes){
		activity.remainingTimes = remainingTimes;
		return remainingTimes;
	}
	

	/**
	 * @function 按配置的汇率与小数位把金额换算成应用豆
	 * */
	  public String getAibeibi(int price)
	{
		// Divides by yingyongdou_rate (default 10) and formats with yingyongdou_decimal digits
		// (default 1) before SignatureUtil.trimZeros. Example: 155 with defaults formats to
		// "15.5". String.format uses the default locale, so the decimal separator follows the
		// device settings.
		int amount = price;
			double x = Double.parseDouble(mHelper.getString("yingyongdou_rate", "10"));
			String balanceStr2 = String.format("%1." + mHelper.getString("yingyongdou_decimal", "1") + "f", (double) amount / x);
		String balanceStr = SignatureUtil.trimZeros(balanceStr2);
			Logger.debug("balanceStr" + balanceStr);
		return balanceStr;
	}
	
	/**
	 * Prices a pay type: up to 100% the result is calcFee(rate) raised to at least 1; above 100%
	 * the base and the surcharge are each computed and raised to at least 1, then added. Example:
	 * price 150, Quantity 1, rate 105 gives 150 + 7 = 157; rate 95 gives 142; rate 0 gives 1.
	 */
	public int getFinalPricePay(PayTypeInfo item) {
		int finalprice = 1;
		
		if(item.getChargeRate() > 100){
			int keyFee = calcFee(100);
			int keyFee2 = calcFee(item.getChargeRate() - 100);
			if(keyFee <= 0){
				keyFee = 1;
			}
			if(keyFee2 <= 0){
				keyFee2 = 1;
			}
			finalprice = keyFee + keyFee2;
		}else{
			int keyFee = calcFee(item.getChargeRate());
			if(keyFee <= 0){
				keyFee = 1;
			}
			finalprice = keyFee;
		}
		return finalprice;
	}
	
	/**
	 * Same price rule as getFinalPricePay, returned in display units through getAibeibi.
	 */
	public String getFinalPricePay4Aipay(PayTypeInfo item) {
		int finalprice = 1;
		
		if(item.getChargeRate() > 100){
			int keyFee = calcFee(100);
			int keyFee2 = calcFee(item.getChargeRate() - 100);
			if(keyFee <= 0){
				keyFee = 1;
			}
			if(keyFee2 <= 0){
				keyFee2 = 1;
			}
			finalprice = keyFee + keyFee2;
		}else{
			int keyFee = calcFee(item.getChargeRate());
			if(keyFee <= 0){
				keyFee = 1;
			}
			finalprice = keyFee;
		}
		return getAibeibi(finalprice);
	}
	/**
	 * Surcharge part only: rate exactly 100 gives 0; any other rate uses calcFee(rate − 100)
	 * raised to at least 1. Example: rate 105 on 150 gives 7; rate 90 gives calcFee(−10) = −15,
	 * raised to 1.
	 */
	public int getPayChargeRateInt(PayTypeInfo item){
		int rate = 0;
		if(item.getChargeRate() != 100){
			int keyFee = calcFee(item.getChargeRate() - 100);
			if(keyFee <= 0){
				keyFee = 1;
			}
			rate = keyFee;
		}
		return rate;
	}
	
	public String getPayChargeRate(PayTypeInfo item){
		
		return SignatureUtil.formatPrice(getPayChargeRateInt(item), "元");
	}
	
	public String getPayChargeRate4Aipay(PayTypeInfo item){
		return getAibeibi(getPayChargeRateInt(item)) + getUnit();
	}
	
	
	/**
	 * Rebuilds the list from the '#'-separated reg_fee_type setting; clearing first keeps repeated
	 * calls from duplicating entries. Example: "3#6" gives ["3", "6"].
	 */
	public void getRegFeeType(){
		regFeeTypeList.clear();
		String regFeeTypes = mHelper.getString("reg_fee_type", "");
		if(regFeeTypes != null && !"".equals(regFeeTypes)){
			String rawArry[] = regFeeTypes.split("#");
			for(String type :rawArry){
				regFeeTypeList.add(type);
			}
		}		
	}

	/**
	 * Pays from the account balance when it is positive and covers mFinalPrice; the confirmation
	 * dialog appears only when gotoCharge is true and is_aipay_show_confirm_dlg is "true",
	 * otherwise requestPayConfirm runs at once. An empty or short balance shows a dialog whose
	 * button runs RechargeSkipClickListener.
	 */
	public void handleAiBeiBi(boolean gotoCharge) {
		if (mBalance > 0 && mFinalPrice <= mBalance) {
			String aibeibi = getAibeibi(mFinalPrice);
			// Display value of 100 price units, shown in the tip next to the amount. Example: with
			// rate 10 and one decimal, 100 shows as "10".
			String payall = getAibeibi(100) + getUnit();
			String tipMsg = ResourceHelper.getInstance(mActivity)
					.getString("pay_yingyongdou_paytip", ResUtils.getString("pay_v_name"), aibeibi, getUnit(),payall);
			
			
			if(mCurPaytypeSchema != null && mCurPaytypeSchema.chargeRate > 100){
				int payChargeRateInt = getPayChargeRateInt(mCurPaytypeSchema);
				tipMsg = ResourceHelper.getInstance(mActivity)
						.getString("pay_yingyongdou_paytip4charge", ResUtils.getString("pay_v_name"), aibeibi, getUnit(),getAibeibi(payChargeRateInt)+getUnit(),payall);				
			}
			
			boolean showDialog = "true".equalsIgnoreCase(mHelper.getString("is_aipay_show_confirm_dlg", "false"));
			if(gotoCharge && showDialog){
				new ConfirmDialogBuilder(mActivity).setMessage(tipMsg).setOkListener(new PayRetryDialogListener(this)).setCancelListener(new ChargeDialogListener(this)).show();

			} else {
				requestPayConfirm();
			}

		} else {
			String tipMsg = ResourceHelper.getInstance(mActivity).getString("pay_no_engouth_tip", ResUtils.getString("pay_v_name"));
			ConfirmDialogBuilder dialog = new ConfirmDialogBuilder(mActivity);
			dialog.setMessage(tipMsg).setOkButton(ResourceHelper.getInstance(mActivity).getString("pay_go"), new RechargeSkipClickListener(this)).show();
		}
	}
	

	/**
	 * Builds the list of pay types offered for this order from the pricing response; each item
	 * needs its rule below to pass and PayTypeInfo.isSupported to accept it. The two branches
	 * share rules for types 4, 5, 18 and 19 and differ for 2, 7 and 8.
	 */
	public ArrayList filtratePayType() {
		ArrayList list = new ArrayList();
		
		if(SDKApi.isMini)
		{
			for(Iterator it=mPricingMessageResponse.getPayTypeList().iterator();it.hasNext();)
			{
				PayTypeInfo payitem = (PayTypeInfo) it.next();
				boolean flag = false;
				int minPrice=getFinalPricePay(payitem);
				int payChargeRate = payitem.getChargeRate();
				boolean filterFlag = false;
				// filterFlag is true only when rangeFlag is 1 and chargeRate is at most 100; it
				// selects PayConfigHelper's at-least check instead of its with-value check for
				// minPrice.
				if(payitem.rangeFlag == 1){
				 filterFlag = true;
				}
				
				//支持多个金额范围
				if(payChargeRate > 100){
					filterFlag = false;
				}
				switch(payitem.getType()){
				    case 5:
				    case 4:
					// Types 4 and 5 need a ready SIM; then a ranged item needs the at-least check
					// to pass and an unranged item the with-value check.
					if (!NetworkUtils.isSimReady(mActivity)) {
						flag=false;
						break;
					} else{
						 boolean changePayMinDenomination = PayConfigHelper.getInstance(mActivity).hasHuajianChannelAtLeast(mActivity, minPrice);
						 boolean changePayMaxDenomination = PayConfigHelper.getInstance(mActivity).hasHuajianChannelWithValue(mActivity,minPrice);
						if(!changePayMinDenomination && filterFlag){
							flag = false;
							break;
						}
						if(filterFlag == false && !changePayMaxDenomination ){
							flag = false;
							break;
						}
						flag=true;
					}
					break;
				    case 19:
					if (!NetworkUtils.isSimReady(mActivity) || !NetworkUtils.isWipayEnabled()) {
						flag=false;
						break;
					}else{					
						boolean changePayMinDenomination = PayConfigHelper.getInstance(mActivity).hasWipayChannelAtLeast(minPrice);
						boolean changePayMaxDenomination = PayConfigHelper.getInstance(mActivity).hasWipayChannelWithValue(minPrice);
						if(!changePayMinDenomination && filterFlag){
							flag = false;
							break;
						}
						if(filterFlag == false && !changePayMaxDenomination ){
							flag = false;
							break;
						}
						flag=true;
					}
					break;
					
				    // Accepted only when minPrice is from 100 up to the configured maximum
				    // denomination for this type.
				    case 18://高阳点卡
						if(minPrice < 100 || minPrice > PayConfigHelper.getInstance(mActivity).getGaoyangMaxDenomination()){
							flag=false;
						}else{							
							flag=true;
						}
						break;
				    // In mini mode types 2, 7 and 8 are never offered.
				    case 2:
				    case 8:
				    case 7:
						flag=false;
						break;
				    default:
					flag=true;
					break;
				}
				
				if(flag)
				{	
					if(PayTypeInfo.isSupported(payitem.getType()))
						list.add(payitem);
				}
			}
		}
		else
		{
			for(Iterator it=mPricingMessageResponse.getPayTypeList().iterator();it.hasNext();)
			{
				PayTypeInfo payitem = (PayTypeInfo) it.next();
				boolean flag = false;
				int minPrice=getFinalPricePay(payitem);
				int payChargeRate = payitem.getChargeRate();
				boolean filterFlag = false;
				if(payitem.rangeFlag == 1){
				 filterFlag = true;
				}
				
				//支持多个金额范围
				if(payChargeRate > 100){
					filterFlag = false;
				}
				switch(payitem.getType()){
				    case 5:
				    case 4:
					if (!NetworkUtils.isSimReady(mActivity)) {
						flag=false;
						break;
					} else{
						 boolean changePayMinDenomination = PayConfigHelper.getInstance(mActivity).hasHuajianChannelAtLeast(mActivity, minPrice);
						 boolean changePayMaxDenomination = PayConfigHelper.getInstance(mActivity).hasHuajianChannelWithValue(mActivity,minPrice);
						if(!changePayMinDenomination && filterFlag){
							flag = false;
							break;
						}
						if(filterFlag == false && !changePayMaxDenomination ){
							flag = false;
							break;
						}
						flag=true;
					}
					break;
				    case 19:
					if (!NetworkUtils.isSimReady(mActivity) || !NetworkUtils.isWipayEnabled()) {
						flag=false;
						break;
					}else{					
						boolean changePayMinDenomination = PayConfigHelper.getInstance(mActivity).hasWipayChannelAtLeast(minPrice);
						boolean changePayMaxDenomination = PayConfigHelper.getInstance(mActivity).hasWipayChannelWithValue(minPrice);
						if(!changePayMinDenomination && filterFlag){
							flag = false;
							break;
						}
						if(filterFlag == false && !changePayMaxDenomination ){
							flag = false;
							break;
						}
						flag=true;
					}
					break;
					
				    // Type 2 and type 8 both need minPrice of at least 100; the upper bound is the
				    // configured maximum for type 2 and a fixed 100000 for type 8, while type 7
				    // falls to the default and is kept.
				    case 2://神州付
						if(minPrice < 100 || minPrice > PayConfigHelper.getInstance(mActivity).getShenzhoufuMaxDenomination()){
						flag=false;
						}else{
							flag=true;
						}
						break;
					case 8:
						if(minPrice < 100 || minPrice > 100000){
							flag=false;
						}else{
							flag=true;
						}
						break;	
						   case 18://高阳点卡
						if(minPrice < 100 || minPrice > PayConfigHelper.getInstance(mActivity).getGaoyangMaxDenomination()){
							flag=false;
						}else{							
							flag=true;
						}
						break;
				   
				    default:
					flag=true;
					break;
				}
				
				if(flag)
				{	
					if(PayTypeInfo.isSupported(payitem.getType()))
						list.add(payitem);
				}
			}
			
			// A non-empty pcpaylink setting appends a synthetic type 110 entry after all
			// filtering, so it bypasses isSupported.
			urlPayTypePC = mHelper.getString("pcpaylink", "");
			if(urlPayTypePC != null && !"".equals(urlPayTypePC)){
				PayTypeInfo info = new PayTypeInfo();
				  info.type =Integer.valueOf("110").intValue();
				  info.name = "通过电脑支付";
				  list.add(info);
			}
		}

		return list;
	}

	/**
	 * 根据安装包计算acid
	 */
	public static String getAcid(Context context) {
		// Computes the acid as a checksum of the installed APK file at sourceDir; returns "" when
		// the package lookup fails or the checksum throws.
		String acid = "";
		PackageManager manager = context.getPackageManager();
		String packagename = context.getPackageName();
		PackageInfo packageinfo = null;
		try {
			packageinfo = manager.getPackageInfo(packagename, 0);
		} catch (Exception e1) {
			return acid;
		}

		if (!TextUtils.isEmpty(packagename)) {
			try {
				Logger.debug("sourceDir: " + packageinfo.applicationInfo.sourceDir);
				acid = com.fentenix.checksum.ApkChecksum.compute(new File(packageinfo.applicationInfo.sourceDir));
			} catch (Exception e) {
				Logger.debug(e.toString());
			}
		}

		return acid;
	}


	/**
	 * DES key for the IMSI in the charge-list and pricing requests; onCreate resets it to "", so
	 * it has to be set elsewhere before those requests.
	 */
	public String RANDOM_KEY = "";
	public String TOKEN_ID = "";
	public String urlPayTypePC = "";

	
	public void gotoCharge()
	{
		// Requests the charge list with the IMSI encrypted under RANDOM_KEY;
		// ChargeListResponseHandler handles the reply.
		AccountLogRequest reqMsg = new AccountLogRequest();
		reqMsg.imsi = DesProxy.encrypt(NetworkUtils.getImsi(mActivity), RANDOM_KEY);
		PayRequestManager.getInstance().sendAccountLog(this,reqMsg,new ChargeListResponseHandler(this,mActivity));
	}
	
	/**
	 * Reads the UPOMP result and takes the text between the respCode tags: "0000" returns 0,
	 * "0001" returns 99, anything else, or no result, returns -1; the code is reported as event
	 * 1801 first. A result that lacks either tag gives indexOf −1 and substring may throw.
	 */
	public int HanXinCallBack() {
		Logger.log("PayActivity", "HanXinCallBack()",	"start dealwith HanXin CallBack");
		PayTokenHolder tokenHolder = new PayTokenHolder();
		String str = UPOMP.getPayResult();
		if (!SignatureUtil.isEmpty(str) && !SignatureUtil.isEmpty("<respCode>")
				&& !SignatureUtil.isEmpty("</respCode>")) {
			int index = str.indexOf("<respCode>");
			String respCode = str.substring(index + "<respCode>".length(),str.indexOf("</respCode>"));
			tokenHolder.setToken(respCode);
		} else {
			tokenHolder.setToken(null);
		}
		EventReporter.getInstance(mActivity).report(1801, tokenHolder.getToken());
		if (tokenHolder.getToken() != null && tokenHolder.getToken().equals("0000")) {
			return 0;
		} else {
			if (tokenHolder.getToken() != null && tokenHolder.getToken().equals("0001")) {
				return 99;
			} else {
				return -1;
			}
		}
	}
	
	/**
	 * A cached charge list makes this synchronous; otherwise ChargeListTask sends the request and
	 * is given callBack2 for the reply.
	 */
	public void getChargetypeList(ICallBack callBack2) {
		if(null != this.mGetChargeListMsgResponse)
		{
			if(null != callBack2)
			{
				callBack2.onCallBack();
			}
		}
		else
		{
			AccountLogRequest reqMsg1 = new AccountLogRequest();
			reqMsg1.imsi = DesProxy.encrypt(NetworkUtils.getImsi(mActivity), RANDOM_KEY);
			
			PayRequestManager.getInstance().sendAccountLog(this,reqMsg1,new ChargeListTask(this,mActivity, "正在加载充值列表...",callBack2));
		}
	}
	
	
	public Map  getMapPayTypeShowe() {
		Map map = new HashMap();
		
		// Falls back to an empty map only when the pricing response is null.
		if(mPricingMessageResponse != null)
		 return mPricingMessageResponse.getPayTypeShowMap();
		else{
		return map;
		}
		
	}

	
	public String getUnit() {

		// Display unit for getAibeibi values, "豆" unless yingyongdou_unit is configured.
		return mHelper.getString("yingyongdou_unit", "豆");
	}


	public void setmBalance(int mBalance) {
		this.mBalance = mBalance;
	}

	public FeeInfo getmFeeinfoSchema() {
		return mFeeinfoSchema;
	}

	public ActivityHelper getmHelper() {
		return mHelper;
	}



	public ChargeAltResponse getmPricingMessageResponse() {
		return mPricingMessageResponse;
	}

	
	public StartTask getmStartTask() {
		return startTask;
	}
	
	public void payReqSucc() {
		Toast.makeText(mActivity, "支付请求已提交", Toast.LENGTH_SHORT).show();
		// Reports success (1001) as soon as the request is submitted, not when payment completes.
		finished(1001);
	}

	public void payFail() {
		// Only a session with mIsFirstEntry false can be rescued by PayContext.paySuccess; the
		// flag is cleared when consumed so it affects one failure only.
		if (!mIsFirstEntry) {
			if (PayContext.getInstance().paySuccess) {
				PayResultQuery.payResultMessage = "";
				PayContext.getInstance().paySuccess = false;
				Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
				finished(1001);
			} else {
				Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
				finished(1002);
			}
		} else {			
			Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
			finished(1002);
		}
	}

	public void payConfirm(ChargeRequest request) {
		
		// The no-network dialog sends the user back to the main dialog through
		// ShowMainDialogListener instead of failing the order.
		if(NetworkUtils.isNetworkConnected(mActivity)){
			PayRequestManager.getInstance().sendChargeRequest(PayActivity.this,request,
					new PayResponseHandler(PayActivity.this,mActivity,
							ResourceHelper.getInstance(mActivity).getString("pay_paying_confirm")));
		}else{
			new OneButtonDialogBuilder(mActivity).setMessage(ResourceHelper.getInstance(mActivity).getString("pay_network_unconnent")).disableCancel().setOkListener(new ShowMainDialogListener(PayActivity.this)).show();
		}
		
	}
  
	/**
	 * Amount of the top-up in progress; added to mBalance on each successful top-up result in
	 * onActivityResult.
	 */
	public int chargeAmount;
	public String nowTransId;

	/**
	 * @function 发送批价请求
	 */
	public void remotePricing(boolean isFirstPricing) {
		// Sends the pricing request built from the order fields; notifyUrl and acid are set only
		// when non-empty, and the device id is encrypted instead when no IMSI is available.
		// PricingTask receives the isFirstPricing flag with the reply.
		Logger.debug("批价开始");
		Logger.log("PayActivity", "remotePricing()", "pricing start");
		ChargeAltRequest reqMsg = new ChargeAltRequest();
		reqMsg.setAppId(appid);
		reqMsg.setChargePoint(ChargePoint);
		reqMsg.setQuantity(Quantity);
		reqMsg.setPrice(price);
		reqMsg.setExOrderNo(exOrderNo);
		reqMsg.setSignValue(signValue);
		reqMsg.setUsedTimes(mUsedTimes);// 此值取自缓存
		reqMsg.setCpPrivateInfo(cpPrivateInfo);
		if (!TextUtils.isEmpty(notifyUrl)) {
			reqMsg.setNotifyUrl(notifyUrl);
		}
		if (!TextUtils.isEmpty(acid)) {
			reqMsg.setAcid(acid);
		}
		if (!TextUtils.isEmpty(NetworkUtils.getImsi(mActivity))) {
			reqMsg.setImsi(DesProxy.encrypt(NetworkUtils.getImsi(mActivity), RANDOM_KEY));
		} else if (!TextUtils.isEmpty(NetworkUtils.getDeviceId(mActivity))) {
			reqMsg.setImsi(DesProxy.encrypt(NetworkUtils.getDeviceId(mActivity), getInstance().RANDOM_KEY));
		}
		PayRequestManager.getInstance().sendChargeAlt(this, reqMsg, new PricingTask(this,mActivity, isFirstPricing));
	}

	/**
	 * Maps pay type to item, but the scan stops at the first item with fastPayFlag 1, which goes
	 * to fastPaytypeSchema and not into the map. Example: [type 1, type 5 fast, type 9] gives {1}
	 * and fastPaytypeSchema = the type 5 item. A repeated type keeps the last item.
	 */
	public Map searchSupportType() {
		Map map = new HashMap();
		for(Iterator it=payTypeList.iterator();it.hasNext();)
		{
			PayTypeInfo payitem = (PayTypeInfo) it.next();
			if(payitem.fastPayFlag == 1){
				fastPaytypeSchema = payitem;
				break;
			}
			map.put(payitem.type, payitem);
		}
		return map;
	}

	public void showMainDialog() {
		// With an empty fee list mFeeinfoSchema keeps its previous value; if none was set, the
		// balance comparison below throws NullPointerException.
		List feeList = mPricingMessageResponse.getFeeList();
		if (feeList != null && feeList.size() > 0) {
			mFeeinfoSchema = (FeeInfo) feeList.get(0);
		}
		// Mini mode always opens PayHubActivity, CP top-up mode goes to gotoCharge, and otherwise
		// a balance covering the fee amount opens MiniPayHubActivity.
		if (SDKApi.isMini) {
			Intent intent = new Intent(mActivity, PayHubActivity.class);
			mActivity.startActivity(intent);
		} else if (SDKApi.isCpCharge) {
			gotoCharge();
		} else if (getInstance().mBalance >= mFeeinfoSchema.amount) {
			Intent intent = new Intent(mActivity, MiniPayHubActivity.class);
			mActivity.startActivity(intent);
		} else {
			Intent intent = new Intent(mActivity, PayHubActivity.class);
			mActivity.startActivity(intent);
		}
	}

	public void userAuth(String account,int aUth) {
		PassportSmsRequest reqMsg = new PassportSmsRequest();
		reqMsg.setType(1);
		reqMsg.setAccount(account);
		// Sends an SMS passport request of type 1 for the account; UserAuthTask handles the reply
		// while showing the activating message.
		PayRequestManager.getInstance().sendPassportSms(this, reqMsg, new UserAuthTask(this,mActivity,ResourceHelper.getInstance(mActivity).getString("pay_active_activing")));
	}

	
	public boolean isShowAccountLayout() {
			// The account area shows for an activated account or any positive balance.
			return (IFACTIVE) || (mBalance > 0);
	}
	
	
	public void checkOpenId(Activity activity, String appId, IUserIdCallBack userIdCallBack) {
		// Auto-login through IpayAccountApi; OpenIdLoginCallback relays the outcome to
		// userIdCallBack.
		IpayAccountApi.getInstance().autoLogin(activity, appId, new OpenIdLoginCallback(this,userIdCallBack));
	}
	
	
public void leadReg() {
		
		// Set before any branch, so onKeyDown sees it even when the flow goes straight to paySucc.
		isLeadReg = true;//是否已经弹过引导的标识
		
		boolean istrigger = false;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String curDate = sdf.format(new Date());
		
		Logger.debug("该计费策略 "+ mFeeinfoSchema.strategyId +" 激活状态  "+IFACTIVE);
		// The strategy id is compared as text with each configured entry; the first match sets
		// istrigger.
		for(Iterator iterator=regFeeTypeList.iterator(); iterator.hasNext();){
			String entry = (String) iterator.next();
			Logger.debug("配置的计费策略 "+ entry);
			if(("" + mFeeinfoSchema.strategyId).equals(entry)){
				Logger.debug(entry+" 属于需引导计费策略");
				istrigger = true;
				break;
			}
		}

		// Prompts only an unactivated user whose strategy is listed or who holds a balance; anyone
		// else gets paySucc directly. The prompt date is saved as lead_reg_time in yyyy-MM-dd
		// form.
		if ((!IFACTIVE) && (istrigger || mBalance > 0)) {// 没有激活并且满足计费策略要求或者有账户余额时
			Logger.debug("需要引导注册");
			mHelper.putString("lead_reg_time", curDate);
			
			String msg = "";
			if(mBalance > 0){
				msg = ResourceHelper.getInstance(mActivity).getString("lead_reg_1");
			}else{
				msg = ResourceHelper.getInstance(mActivity).getString("lead_reg_2", mFeeinfoSchema.feeName);
				
			}
			
			String ismustreg = mHelper.getString("is_must_lead_reg","true");
			Logger.debug("ismustreg "+ismustreg);
			
			// The forced prompt has one button and sets isMustLead so the back key only shows a
			// toast; the optional prompt sets leadRegPassed so the back key completes the payment
			// through paySucc.
			if("true".equalsIgnoreCase(ismustreg)){//注册具有强制性时(默认值)
				isMustLead = true;
				new OneButtonDialogBuilder(mActivity).setMessage(msg).disableCancel()
				.setOkButton(ResUtils.getString("lead_reg_sure"), new ResultDialogListener(this)).show();
			}else{//注册具有引导性时
				isMustLead = false;
				leadRegPassed = true;
				
				new ConfirmDialogBuilder(mActivity).setMessage(msg).disableCancel().setOkButton(ResUtils.getText("lead_reg_sure"), new AccountRegisterDialogListener(this)).
				setCancelButton(ResUtils.getText("lead_reg_cancel"),  new PaySuccessDialogListener(this)).show();
			}
		}else{
			paySucc();
		}

	}

	/**
	 * Dispatches results from external payment and top-up screens by request code. Payment cancels
	 * and failures store the relevant transaction id in PayResultQuery.payResultMessage and leave
	 * the session open; successes call paySucc. Top-up successes add chargeAmount to mBalance, run
	 * the charge callback and close the whole stack in CP top-up mode or only the top activity
	 * otherwise.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.log("PayActivity", "onActivityResult()", "");
		switch (requestCode) {
		case 10: {
			// Request 10 reads the "pay_result" extra: "success", "cancel" and "fail" are matched
			// ignoring case, and any other value is treated as failure.
			if (isNowpay) {
				if (data == null) {
					PayResultQuery.payResultMessage = nowTransId;
					Logger.log("PayActivity", "onActivityResult()", "pay fail");
					Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
					break;
				}
				String payResult = data.getExtras().getString("pay_result");
				if (payResult.equalsIgnoreCase("success")) {
					Logger.log("PayActivity", "onActivityResult()", "pay success");
					paySucc();
					break;
				}
				if (payResult.equalsIgnoreCase("cancel")) {
					PayResultQuery.payResultMessage = nowTransId;
					Logger.log("PayActivity", "onActivityResult()", "user cancel pay");
					Toast.makeText(mActivity, "取消支付", Toast.LENGTH_SHORT).show();
					break;
				}
				if (payResult.equalsIgnoreCase("fail")) {
					PayResultQuery.payResultMessage = nowTransId;
					Logger.log("PayActivity", "onActivityResult()", "pay fail");
					Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
					break;
				}
				PayResultQuery.payResultMessage = nowTransId;
				Logger.log("PayActivity", "onActivityResult()", "pay fail,unkown reasons");
				Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
				break;
			}
			Logger.log("PayActivity", "onActivityResult()",
					"now CallBack Result = " + resultCode + "(10:SUCCESS 0:User cancel  other:fail)");
			// Top-up branch of request 10; "cancel" and unknown values only log, with no toast.
			if (data == null) {
				Logger.log("PayActivity", "onActivityResult()", "charge fail");
				Toast.makeText(mActivity, ResourceHelper.getInstance(mActivity).getString("pay_card_charge_fail"), Toast.LENGTH_SHORT).show();
				break;
			}
			String chargeResult = data.getExtras().getString("pay_result");
			if (chargeResult.equalsIgnoreCase("success")) {
				Logger.log("PayActivity", "onActivityResult()", "charge success");
				mBalance += chargeAmount;
				if (callBack != null) {
					callBack.onCallBack();
				}
				Toast.makeText(mActivity, "充值成功", Toast.LENGTH_SHORT).show();
				if (SDKApi.isCpCharge) {
					ActivityStack.getInstance().finishAll();
					break;
				}
				ActivityStack.getInstance().finishTop();
				break;
			}
			if (chargeResult.equalsIgnoreCase("fail")) {
				Logger.log("PayActivity", "onActivityResult()", "charge fail");
				Toast.makeText(mActivity, ResourceHelper.getInstance(mActivity).getString("pay_card_charge_fail"), Toast.LENGTH_SHORT).show();
				break;
			}
			if (chargeResult.equalsIgnoreCase("cancel")) {
				Logger.log("PayActivity", "onActivityResult()", "user cancel charge");
				break;
			}
			Logger.log("PayActivity", "onActivityResult()", "pay fail,unkown reasons");
			break;
		}
		// Request 511 uses resultCode: 10 is success, 0 is cancel, anything else is failure.
		case 511: {
			Logger.log("PayActivity", "onActivityResult()",
					"mo9 CallBack Result = " + resultCode + "(10:SUCCESS 0:User cancel  other:fail)");
			if (resultCode == 10) {
				Logger.log("PayActivity", "onActivityResult()", "charge success");
				mBalance += chargeAmount;
				if (callBack != null) {
					callBack.onCallBack();
				}
				Toast.makeText(mActivity, "充值成功", Toast.LENGTH_SHORT).show();
				if (SDKApi.isCpCharge) {
					ActivityStack.getInstance().finishAll();
					break;
				}
				ActivityStack.getInstance().finishTop();
				break;
			}
			if (resultCode == 0) {
				Logger.log("PayActivity", "onActivityResult()", "user cancel charge");
				Toast.makeText(mActivity, "取消充值去", Toast.LENGTH_SHORT).show();
				break;
			}
			Logger.log("PayActivity", "onActivityResult()", "charge fail");
			Toast.makeText(mActivity, ResourceHelper.getInstance(mActivity).getString("pay_card_charge_fail"), Toast.LENGTH_SHORT).show();
			break;
		}
		// Request 599 maps HanXinCallBack's 0, 99 and other values to top-up success, cancel and
		// failure.
		case 599: {
			int hanxinResult = HanXinCallBack();
			Logger.log("PayActivity", "onActivityResult()",
					"HanXin CallBack Result = " + hanxinResult + "(0:SUCCESS 99:User cancel  other:fail)");
			if (hanxinResult == 0) {
				Logger.log("PayActivity", "onActivityResult()", "charge success");
				mBalance += chargeAmount;
				if (callBack != null) {
					callBack.onCallBack();
				}
				Toast.makeText(mActivity, "充值成功", Toast.LENGTH_SHORT).show();
				if (SDKApi.isCpCharge) {
					ActivityStack.getInstance().finishAll();
					break;
				}
				ActivityStack.getInstance().finishTop();
				break;
			}
			if (hanxinResult == 99) {
				Logger.log("PayActivity", "onActivityResult()", "user cancel charge");
				Toast.makeText(mActivity, "取消充值", Toast.LENGTH_SHORT).show();
				break;
			}
			Logger.log("PayActivity", "onActivityResult()", "charge fail");
			Toast.makeText(mActivity, ResourceHelper.getInstance(mActivity).getString("pay_card_charge_fail"), Toast.LENGTH_SHORT).show();
			break;
		}
		// Request 611 uses resultCode 10 for success and 0 for cancel, saving mo9TransId on any
		// other outcome.
		case 611:
			if (resultCode == 10) {
				Logger.log("PayActivity", "onActivityResult()", "pay success");
				paySucc();
				break;
			}
			if (resultCode == 0) {
				PayResultQuery.payResultMessage = mo9TransId;
				Logger.log("PayActivity", "onActivityResult()", "user cancel pay");
				Toast.makeText(mActivity, "取消支付", Toast.LENGTH_SHORT).show();
				break;
			}
			PayResultQuery.payResultMessage = mo9TransId;
			Logger.log("PayActivity", "onActivityResult()", "pay fail");
			Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
			break;
		case 699: {
			int hanxinResult = HanXinCallBack();
			if (hanxinResult == 0) {
				Logger.log("PayActivity", "onActivityResult()", "pay success");
				paySucc();
				break;
			}
			if (hanxinResult == 99) {
				PayResultQuery.payResultMessage = hanxinPayTransId;
				Logger.log("PayActivity", "onActivityResult()", "user cancel pay");
				Toast.makeText(mActivity, "取消支付", Toast.LENGTH_SHORT).show();
				break;
			}
			PayResultQuery.payResultMessage = hanxinPayTransId;
			Logger.log("PayActivity", "onActivityResult()", "pay fail");
			Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
			break;
		}
		// Requests 888 (payment) and 889 (top-up) read "umpResultCode": "1001" is cancel, "0000"
		// success, anything else or missing data is failure; the top-up path calls
		// umPayChargeCallBack, not callBack.
		case 888:
			if (data != null) {
				if (data.getStringExtra("umpResultCode").equals("1001")) {
					Toast.makeText(mActivity, "取消支付", Toast.LENGTH_SHORT).show();
					PayResultQuery.payResultMessage = UmPayPlugin.transId;
					break;
				}
				if (data.getStringExtra("umpResultCode").equals("0000")) {
					paySucc();
					break;
				}
				PayResultQuery.payResultMessage = UmPayPlugin.transId;
				Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
				break;
			}
			PayResultQuery.payResultMessage = UmPayPlugin.transId;
			Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
			break;
		case 889:
			if (data != null) {
				if (data.getStringExtra("umpResultCode").equals("1001")) {
					Toast.makeText(mActivity, "取消充值", Toast.LENGTH_SHORT).show();
					break;
				}
				if (data.getStringExtra("umpResultCode").equals("0000")) {
					mBalance += chargeAmount;
					if (umPayChargeCallBack != null) {
						umPayChargeCallBack.onCallBack();
					}
					Toast.makeText(mActivity, "充值成功", Toast.LENGTH_SHORT).show();
					if (SDKApi.isCpCharge) {
						ActivityStack.getInstance().finishAll();
						break;
					}
					ActivityStack.getInstance().finishTop();
					break;
				}
				Toast.makeText(mActivity, "充值失败", Toast.LENGTH_SHORT).show();
				break;
			}
			Toast.makeText(mActivity, "充值失败", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Shows a toast, posts a notification unless is_push_pay_result is set to something other than
	 * "true", then ends the session with 1001.
	 */
	public void paySucc() {
		if(SDKApi.isCpCharge){
			Toast.makeText(mActivity, "充值成功", Toast.LENGTH_LONG).show();
		}else{
			Toast.makeText(mActivity, "支付成功", Toast.LENGTH_LONG).show();
		}
		if("true".equalsIgnoreCase(mHelper.getString("is_push_pay_result", "true"))){
			String citeString = ResourceHelper.getInstance(mActivity).getString("pay_push",SignatureUtil.formatPrice(mFinalPrice,""));
			NotificationManager mNotificationManager = (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
			ApplicationInfo applicationInfo = mActivity.getApplicationInfo();
			int icon = applicationInfo.icon;
			
			Intent notificationIntent = new Intent();
			
			// Uses the app icon and label with an empty intent; FLAG_AUTO_CANCEL removes it on
			// tap, and nextNotificationId supplies the id, so earlier notifications are not
			// replaced.
			Notification notification = new Notification(icon, citeString, System.currentTimeMillis());
			PendingIntent pendingIntent = PendingIntent.getActivity(mActivity, 0, notificationIntent, 0);
			
			 notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.setLatestEventInfo(mActivity, mActivity.getString(mActivity.getApplicationInfo().labelRes), citeString, pendingIntent);
			
			mNotificationManager.notify(NetworkUtils.nextNotificationId(), notification);
		}
		finished(1001);
	}
	
	/**
	 * Title and menu hooks have empty bodies here.
	 */
	public void setTitleString(String str) {
	}
	
	public void showMenuLy() {
	}

	public void hideMenuLy() {
	}
	
	/**
	 * Bundles a view, its title and its refresh hook into a ViewBean.
	 */
	public ViewBean createViewBean(View paramView, String paramString,IFresh paramFresh) {
		ViewBean viewBean = new ViewBean();
		viewBean.view = paramView;
		viewBean.title= paramString;
		viewBean.iFresh = paramFresh;
		return viewBean;
			}

	
	/**
	 *@Description: 是否支持快捷支付
	 */
	public PayTypeInfo isSupportFastPay(Map mapPayTypeSchema) {
		// Returns the first fast-pay candidate in the order 5, 4, 19, 1, 9, or null. The
		// price-based checks take price times chargeRate/100 truncated, once more for fee type 0,
		// and at least 1. Example: price 1000, rate 90, fee type 0 gives 900 then 810, compared
		// with the configured maximum. Types 1 and 9 only need their client package installed.
		if(mapPayTypeSchema.containsKey(5)) {
			int disNumber = ((PayTypeInfo) mapPayTypeSchema.get(5)).chargeRate;
	        int numMoney = (int) (mFeeinfoSchema.getPrice() * disNumber / 100.0f);
	        if (mFeeinfoSchema.getFeeType() == 0) {
	          numMoney = (int) (numMoney * disNumber / 100.0f);
	        }
	        numMoney = numMoney == 0 ? 1 : numMoney;
			if (numMoney <= PayConfigHelper.getInstance(mActivity).getHuajianMaxDenomination(mActivity)) {
				return (PayTypeInfo) mapPayTypeSchema.get(5);
			}
		}
		if(mapPayTypeSchema.containsKey(4)) {
			int disNumber = ((PayTypeInfo) mapPayTypeSchema.get(4)).chargeRate;
	        int numMoney = (int) (mFeeinfoSchema.getPrice() * disNumber / 100.0f);
	        if (mFeeinfoSchema.getFeeType() == 0) {
	          numMoney = (int) (numMoney * disNumber / 100.0f);
	        }
	        numMoney = numMoney == 0 ? 1 : numMoney;
	        int maxdades = PayConfigHelper.getInstance(mActivity).getHuajianMaxDenomination(mActivity);
	        Logger.debug("maxFee"+maxdades+" "+numMoney);
			if (numMoney <=maxdades) {
				return (PayTypeInfo) mapPayTypeSchema.get(4);
			}
		}
		if(mapPayTypeSchema.containsKey(19)) {
			int disNumber = ((PayTypeInfo) mapPayTypeSchema.get(19)).chargeRate;
	        int numMoney = (int) (mFeeinfoSchema.getPrice() * disNumber / 100.0f);
	        numMoney = numMoney == 0 ? 1 : numMoney;
			if (numMoney <= PayConfigHelper.getInstance(mActivity).getWipayMaxDenomination()) {
				return (PayTypeInfo) mapPayTypeSchema.get(19);
			}
		}
		if(mapPayTypeSchema.containsKey(1)) {
			if (NetworkUtils.isAppInstalled(mActivity,"com.alipay.android.app")) {
				return (PayTypeInfo) mapPayTypeSchema.get(1);
			}
			
		}
		if(mapPayTypeSchema.containsKey(9)) {
			if (NetworkUtils.isAppInstalled(mActivity,"com.tenpay.android.service")) {
				return (PayTypeInfo) mapPayTypeSchema.get(9);
			}
		}
		
		return null;
	}
	 /**
	   * 开始支付，是对此activity的初始化工作
	   */
	  public void startpay(Activity activity, boolean paramboolean, Map paramMap, Handler paramHandler, IPayResultCallback paramIPayResultCallback)
	  {
		  // The Activity, callback and handler must be stored before onCreate, which uses them at
		  // once and may call payFail.
		  this.mActivity = activity;
		this.mIPayResultCallback = paramIPayResultCallback;
		this.mHandler = paramHandler;
		this.mIsFirstEntry = paramboolean;
	    onCreate(paramMap);

	  	
	  }
	  public void onCreate(Map map)
	{
		// Per-session fields are reset here because the same instance can run several sessions.
		PayResultQuery.payResultMessage = "";
		isFail2Begsession = true;

		mparmaMap = map;
		
        // Two default helpers are built; mHelper keeps the second one.
        mHelper = new ActivityHelper(mActivity);
        final String imei = NetworkUtils.getImei(mActivity);
		//隐藏输入法
		mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		mHelper = new ActivityHelper(mActivity);
		
		//临时存储  如证书 密钥等
		tmpKeyHelper = new ActivityHelper(mActivity, "pay_tmpkeyfile");
		//计费策略缓存  用于本地计费策略
		feeCacheHelper = new ActivityHelper(mActivity, "pay_feefile");
		
		
		// The helpers and EventReporter are ready before the map check, so an early payFail can
		// still read keys and report through finished().
		Logger.log("PayActivity", "onCreate()", "");
		
		PayReporter.reportStart(this);// 支付开始json上报

		// 上报支付开始事件
		EventReporter.init(mActivity);
		EventReporter reporter = EventReporter.getInstance(mActivity);
		StringBuilder startInfo = new StringBuilder().append(NetworkUtils.getImei(mActivity)).append("_");
		String imsi = NetworkUtils.getImsi(mActivity);
		// Event 1101 carries "imei_" followed by the carrier detected from the IMSI, or nothing
		// when there is no IMSI.
		reporter.report(
				1101,
				startInfo.append(!TextUtils.isEmpty(imsi) ? (NetworkUtils.isChinaMobile(imsi) ? "mobile"
								: (NetworkUtils.isChinaUnicom(imsi) ? "unicom"
										: (NetworkUtils.isChinaTelecom(imsi) ? "telecom"
												: "unknown")))
								: "").toString());
		
		
		IFACTIVE = false;// 是否激活
		LOGINNAME = "";// 当前登录帐号
		RANDOM_KEY = "";

		
		ChargeCache.getInstance().init(mActivity);

		isLeadReg = false;
		
		leadRegPassed = false;
		
		isMustLead = false;
	
		// A null map fails the order at once through payFail.
		if(map == null)
		{
			payFail();
			Logger.log("PayActivity", "onCreate()", "intent is null");
			return;
		}
		else
		{
			// waresid, quantity and price must be numeric strings; a missing or non-numeric value
			// throws NumberFormatException from parseInt, which is not caught here.
			appid = (String) map.get("appid");
			ChargePoint = Integer.parseInt((String) map.get("waresid"));
			Quantity = Integer.parseInt((String) map.get("quantity"));
			exOrderNo = (String) map.get("exorderno");
			price = Integer.parseInt((String) map.get("price"));
			signValue = (String) map.get("signvalue");
		
			cpPrivateInfo = (String) map.get("cpprivateinfo");
		
			// A stored acid file takes precedence over computing the APK checksum.
			if(StatictiscManager.isAcidFileExist(mActivity))
				acid = StatictiscManager.readAcidFromFile(mActivity);
			else
				acid = getAcid(mActivity);
			
			notifyUrl = (String) map.get("notifyurl");
			

			if(acid == null)
				acid = "";
			
			// The literal text "null" from the caller is treated like an empty value.
			if (TextUtils.isEmpty(notifyUrl) || notifyUrl.equalsIgnoreCase("null"))
			{
				notifyUrl = "";				
			}
			if (TextUtils.isEmpty(cpPrivateInfo) || cpPrivateInfo.equalsIgnoreCase("null"))
			{
				cpPrivateInfo = "";				
			}

			PayContext.getInstance().setAcid(acid);
			String appifnregster = NetworkUtils.getStoredValue(mActivity, "app_flag");
			if (!TextUtils.isEmpty(appifnregster)) {
				AppInfo appInfo = new AppInfo();
				appInfo.parseJson(appifnregster);
				appUseSeq = appInfo.appuseseq;
				Logger.debug("key: appuseseq value: "+appUseSeq);
			}
			
			
			Logger.debug("appid:" + appid);
			Logger.debug("chargepoint:" + ChargePoint);
			Logger.debug("quantity:" + Quantity);
			Logger.debug("exorderno:" + exOrderNo);
			Logger.debug("price:" + price);
			Logger.debug("signValue:" + signValue);
			Logger.debug("cpPrivateInfo:" + cpPrivateInfo);
			Logger.debug("notifyUrl:" + notifyUrl);
			Logger.debug("acid:" + acid);
			// appid, a non-zero waresid, quantity above 0, exorderno and signvalue are required;
			// price is not checked here.
			if (TextUtils.isEmpty(appid) || ChargePoint == 0 || Quantity <= 0
					|| TextUtils.isEmpty(exOrderNo)
					|| TextUtils.isEmpty(signValue)) {
				Logger.debug("lose needness init params!");
				payFail();
				return;
			}
			
		}

		// Mini mode prices straight away; otherwise PayUserIdCallback continues after the OpenID
		// login.
		if (SDKApi.isMini) {
			//简洁模式
			startPricing();
			
			
		} else {				
			checkOpenId(mActivity, appid, new PayUserIdCallback(this,imei));
		}
	}

	/**
	 * Only id 1001 gets content: a title bar, the strategy message, a "don't show again" check box
	 * and a confirm button wired to TipCheckBoxListener. Any other id returns an empty
	 * non-cancelable CustomDialog.
	 */
	public Dialog onCreateDialog(int id) {
		tipDialog = new CustomDialog(mActivity);
		
		switch (id) {
		case 1001: {
			LinearLayout ll = new LinearLayout(mActivity);
			int width = DensityUtil.dip2px(300, mActivity);
			// 设置根布局
			ll.setOrientation(LinearLayout.VERTICAL);
			// 设置背景
			Drawable drawable = ShapeDrawables.outlineDrawable(mActivity);
			ll.setBackgroundDrawable(drawable);
			LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(width,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			ll.setLayoutParams(llParams);
			// 加入标题栏
			FrameLayout titleLayout = new FrameLayout(mActivity);
			titleLayout.setId(ResourceHelper.getInstance(mActivity).getId("titlebar"));
			LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			titleLayout.setLayoutParams(titleParams);

			
			View title = TitleBarView.createTitleBar(mActivity);
			titleLayout.addView(title);

			ll.addView(titleLayout);

			// 加入提示文字
			TextView msgTv = new TextView(mActivity);
			msgTv.setId(ResourceHelper.getInstance(mActivity).getId("tv_msg"));
			msgTv.setTextColor(Color.parseColor("#ff7800"));
			msgTv.setTextSize(16);
			int padding = DensityUtil.dip2px(20, mActivity);
			LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			tvParams.setMargins(padding, padding, padding, 0);
			ll.addView(msgTv, tvParams);

			// 加入不再提示选项
			CheckBox rb = new CheckBox(mActivity);
			rb.setId(ResourceHelper.getInstance(mActivity).getId("rb_tip"));
			rb.setTextColor(Color.parseColor("#000000"));
			rb.setTextSize(16);
			rb.setText(ResourceHelper.getInstance(mActivity).getString("pay_no_tip"));

			int paddingUp = DensityUtil.dip2px(10, mActivity);
			LinearLayout.LayoutParams upParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			upParams.setMargins(padding, paddingUp, padding, 0);
			ll.addView(rb, upParams);

			// 加入按钮
			Button sureBtn = new Button(mActivity);
			sureBtn.setId(ResourceHelper.getInstance(mActivity).getId("btn_sure"));
			sureBtn.setBackgroundDrawable(ButtonDrawables
					.orangeButton(mActivity));
			sureBtn.setTextColor(Color.parseColor("#cc6600"));
			sureBtn.setTextSize(20);
			sureBtn.setText(ResourceHelper.getInstance(mActivity).getString("pay_btn_sure"));

			int PADDINGVALUE = DensityUtil.dip2px(7, mActivity);
			int MARGINVALUE = DensityUtil.dip2px(15, mActivity);
			int W = DensityUtil.dip2px(150, mActivity);
			int H = DensityUtil.dip2px(40, mActivity);
			sureBtn.setPadding(PADDINGVALUE, PADDINGVALUE, PADDINGVALUE,
					PADDINGVALUE);
			sureBtn.setGravity(Gravity.CENTER_HORIZONTAL);

			LinearLayout.LayoutParams paramsSubmit = new LinearLayout.LayoutParams(W, H);
			paramsSubmit.setMargins(MARGINVALUE, MARGINVALUE, MARGINVALUE,
					MARGINVALUE);
			paramsSubmit.gravity = Gravity.CENTER;

			ll.addView(sureBtn, paramsSubmit);

			// 对控件赋值
			View tv_titleView = ll.findViewById(ResUtils.getId("titlebar"));
			TextView tv_title = (TextView) tv_titleView
					.findViewById(ResUtils.getId("t_title"));
			tv_title.setText("提示");
			
			TextView textView = (TextView) ll.findViewById(ResourceHelper.getInstance(mActivity).getId("tv_msg"));
			
			// 14位时间格式化为 yyyy-MM-dd  HH:mm:ss
			StringBuilder dateTimeBuilder = new StringBuilder();
			// A 14-character payDateTime becomes "yyyy-MM-dd  HH:mm:ss"; any other value is
			// printed unchanged twice, once in each part.
			String datePart = payDateTime;
			if(datePart!=null&&!"".equals(datePart)&&datePart.length()==14){
				StringBuffer payDatebuf=new StringBuffer();
				payDatebuf.append(datePart.substring(0, 4)).append("-").append(datePart.substring(4, 6)).append("-")
						.append(datePart.substring(6, 8));
				datePart=payDatebuf.toString();
			}
			dateTimeBuilder.append(datePart).append("  ");
			String timePart = payDateTime;
			if(timePart!=null&&!"".equals(timePart)&&timePart.length()==14){
				StringBuffer payTimebuf=new StringBuffer();
				payTimebuf.append(timePart.substring(8, 10)).append(":").append(timePart.substring(10, 12)).append(":")
						.append(timePart.substring(12, 14));
				timePart=payTimebuf.toString();
			}
			String dateTimeInfo = dateTimeBuilder.append(timePart).toString();
			String bodytext = "";
			// Strategies without text (0, 1, 2, 7 and unknown ids) end the order here. Example: a
			// local strategy 1 hit in checkLocalFee reaches this dialog with empty text, so
			// finished(1001) runs.
			switch(feeStrategyType){
			case 0:
				bodytext = "";
				break;
			case 1:
				bodytext = "";
				break;
			case 2:
				bodytext = "";
				break;
			case 3://包时长
				bodytext ="您已经订购了包时长业务，本次消费无需再支付。\n\n您可以使用到"+dateTimeInfo;
				break;
			case 4: //包帐期
				bodytext = "您已经订购了包帐期业务，本次消费无需再支付。";
				break;
			case 5://买断
				bodytext ="您已经买断该业务，本次消费无需再支付！";
				break;
			case 6://包次数
				bodytext = "您已经订购了包次数业务，本次消费无需再支付。\n\n您还可以使用"+remainingTimes+"次。";
				break;
			case 7:
				bodytext = "";
				break;
			case 8:
				bodytext ="您已经订购了包时长业务，本次消费无需再支付！";
				break;
			case 100://免费试用次数
				bodytext ="您正在使用免费试用业务，本次消费无需支付。\n\n您还可以免费试用"+remainingTimes+"次。";
				break;
			case 101://免费试用时长
				bodytext ="您正在使用免费试用业务，本次消费无需支付。\n\n您可以免费试用到"+dateTimeInfo;
				break;
			default:
				bodytext = "";
				break;
			}
			
			// finished runs while the dialog is still built and returned to the caller.
			if("".equals(bodytext)){
				finished(1001);
			}
			textView.setText(bodytext);
			
			tipDialog.setView(ll);
			final View btnSure = ll.findViewById(ResourceHelper.getInstance(mActivity).getId("btn_sure"));
			final CheckBox cb = (CheckBox) ll.findViewById(ResourceHelper.getInstance(mActivity).getId("rb_tip"));

			btnSure.setOnClickListener(new TipCheckBoxListener(this,cb));
			break;
		}
		default:
			break;
		}
		if (tipDialog != null) {
			tipDialog.setCancelable(false);
		}
		return tipDialog;
	}

	/**
	 * Builds the end-of-session PayRecord from the state left by the flow and reports it, then
	 * flushes EventReporter with the transaction key and appid.
	 */
	public void onDestroy() {
		String transId = null;
		Log.d("onDestroy", "PayActivity onDestroy onDestroy onDestroy onDestroy");
		mGetChargeListMsgResponse = null;
		// The session is ended only when one was begun, meaning isFail2Begsession was set false
		// after onCreate.
		if (startTask != null && !isFail2Begsession) {
			startTask.endSession2();
		}
		int resultCode = finishCode;
		PayRecord record = new PayRecord();
		record.transFlag = NetworkUtils.getStoredValue(mActivity, "trans_flag");
		record.appUseSeq = appUseSeq;
		record.appId = appid;
		record.chargePoint = ChargePoint;
		record.acid = acid;
		record.transKey = DesProxy.hash(record.chargePoint + record.appUseSeq + record.transFlag);
		lastTransKey = record.transKey;
		// Code 1001 counts as success ("0") and stores mPayType as last_pay_type; every other code
		// counts as failure.
		if (resultCode == 1001) {
			record.result = "0";
			mHelper.putInt("last_pay_type", mPayType);
		} else {
			record.result = "1";
		}
		if (isLocalFee) {
			record.localFee = 1;
		} else {
			record.localFee = 0;
			if (mPricingMessageResponse != null) {
				transId = mPricingMessageResponse.getTransId();
			}
			// Transaction details are recorded only for remote pricing that produced a transaction
			// id.
			if (!TextUtils.isEmpty(transId)) {
				record.transId = transId;
				record.hasTransId = 1;
				record.feeStrategy = mFeeinfoSchema.strategyId;
				record.finalPrice = mFinalPrice;
				record.payType = mPayType;
				if ("0".equals(record.result)) {
					Logger.debug("save last pay type: " + mPayType);
					// A successful card payment stores cacheCardType under a key chosen by pay
					// type 2, 18 or 8.
					if (mPayType == 2) {
						mHelper.putString("shenzhou_fast_pay_type", cacheCardType);
					} else if (mPayType == 18) {
						mHelper.putString("gaoyang_fast_pay_type", cacheCardType);
					} else if (mPayType == 8) {
						mHelper.putString("gamecard_fast_pay_type", cacheCardType);
					}
				}
			} else {
				record.hasTransId = 0;
			}
		}
		PayReporter.reportEnd(this, record);
		EventReporter.getInstance(mActivity).setTransKey(lastTransKey);
		EventReporter.getInstance(mActivity).setAppId(appid);
		EventReporter.getInstance(mActivity).flush();
	}

	/**
	 * Handles message 2 carrying a payment result string: ResultChecker verifies it, and only
	 * retVal 2 with resultStatus "9000" takes the success path; retVal 1 also shows a sign-failure
	 * alert. Every other outcome passes payErrorMessage and "9999" to onAlipayAfterHandler.
	 */
	public void onHandler(Message msg) {
		switch (msg.what) {
		case 2:
			try {
				String strRet = (String) msg.obj;
				switch (msg.what) {
				case 2:
					Logger.log("AliPayHandler", "handleMessage()", "strRet2: " + strRet);
					try {
						int memoIndex = strRet.indexOf("memo=");
						// Throws when "memo=" or ";result=" is absent, in which case the catch
						// logs and onAlipayAfterHandler is never called.
						strRet.substring("memo=".length() + memoIndex, strRet.indexOf(";result="));
						ResultChecker resultChecker = new ResultChecker(strRet, mActivity);
						int retVal = resultChecker.checkSign();
						EventReporter.getInstance(mActivity).report(1901, resultChecker.resultStatus);
						Logger.debug("resultChecker.resultStatus " + resultChecker.resultStatus);
						Logger.log("AliPayHandler", "handleMessage()", "retVal: " + retVal);
						if (retVal == 1) {
							String signFailMsg = ResourceHelper.getInstance(mActivity).getString("pay_check_sign_failed");
							AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
							builder.setIcon(android.R.drawable.ic_dialog_alert);
							builder.setTitle("提示");
							builder.setMessage(signFailMsg);
							builder.setPositiveButton(ResourceHelper.getInstance(mActivity).getString("pay_Ensure"), null);
							builder.show();
							onAlipayAfterHandler(PayResultQuery.payErrorMessage, "9999");
							break;
						}
						if (retVal == 0) {
							onAlipayAfterHandler(PayResultQuery.payErrorMessage, "9999");
							break;
						}
						if (retVal == 2 && "9000".equals(resultChecker.resultStatus)) {
							Logger.log("AliPayHandler", "handleMessage()", "alipay pay finish and start query PayResult");
							onAlipayAfterHandler(null, null);
							break;
						}
						onAlipayAfterHandler(PayResultQuery.payErrorMessage, "9999");
						break;
					} catch (Exception e) {
						Logger.log("AliPayHandler", "handleMessage()", e.toString());
						break;
					}
				default:
					break;
				}
				break;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		default:
			break;
		}
	}
	
	  /**
	   * Consumes only the first press of key code 4 (the back key) and returns false for repeats
	   * and other keys. A forced registration prompt only shows a toast, an optional one already
	   * shown completes with paySucc, and otherwise an exit confirmation appears.
	   */
	  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
	  {
	    boolean bool = false;
	    
	    if (paramInt == 4 && paramKeyEvent.getRepeatCount()==0)
	    {
	    		StatsReporter.reportEvent("cashier_click_canncel");
	    		
	    		if(isLeadReg || cancelState==-1 || cancelState == 0){
		    		if(!isMustLead){//非强制注册提示框
		    			if(leadRegPassed){
		    				paySucc();
		    			}else{
		    				new ConfirmDialogBuilder(mActivity).setMessage(ResourceHelper.getInstance(mActivity).getString("pay_is_exit")).disableCancel()
		    				.setOkListener(new PayConfirmListener(this)).show();
		    			}
		    		}else{
		    			Toast.makeText(mActivity, ResUtils.getText("pay_account_remain"), Toast.LENGTH_SHORT).show();
		    		}
		      }
	      bool = true;
	    }

	  return bool;
	  }

	/**
	 * A failure means both arguments are non-empty. With payResultDone the result is a top-up, and
	 * on first entry a success adds resultQueryCount to mBalance. Otherwise it is a payment: when
	 * not first entry only PayContext.paySuccess is set for payFail to read later, and on first
	 * entry a success moves on to leadReg while a failure stores the message.
	 */
	public void onAlipayAfterHandler(String getPayResultErrorMsg,
			String errorCode) {
		if (PayResultQuery.payResultDone) {
			// 支付宝返回充值
			if (!mIsFirstEntry) {
				if (!TextUtils.isEmpty(getPayResultErrorMsg)
						&& !TextUtils.isEmpty(errorCode)) {// 充值失败
					Logger.debug("alipay charge fail");
				} else {// 充值成功
					Logger.debug("alipay charge success");
				}
			} else {
				if (!TextUtils.isEmpty(getPayResultErrorMsg)
						&& !TextUtils.isEmpty(errorCode)) {
					Logger.log("UserChargeHelper", "loadAliChargeView()",
							"alipay charge fail");
				} else {
					Logger.log("UserChargeHelper", "loadAliChargeView()",
							"alipay charge finish and start query chargeResult");
					mBalance += PayResultQuery.resultQueryCount;
				}
			}
		} else {
			if (!mIsFirstEntry) {
				if (!TextUtils.isEmpty(getPayResultErrorMsg)
						&& !TextUtils.isEmpty(errorCode)) {// 支付失败
					Logger.debug("alipay pay fail");
					PayResultQuery.payResultMessage = "";
					PayContext.getInstance().paySuccess = false;
				} else {// 支付成功
					Logger.debug("alipay pay success");
					PayContext.getInstance().paySuccess = true;
				}
			} else {
				if (!TextUtils.isEmpty(getPayResultErrorMsg)
						&& !TextUtils.isEmpty(errorCode)) {// 支付失败
					Logger.debug("alipay pay fail");
					PayResultQuery.payResultMessage = getPayResultErrorMsg;
				} else {// 支付成功
					Logger.debug("alipay pay success");
					leadReg();
				}
			}
		}
	}
	

  /**
   * Lifecycle hooks below only log.
   */
  public void onConfigurationChanged(Configuration paramConfiguration)
  {
		Logger.log("PayActivity", "onConfigurationChanged()", "");
	}

	public void onPause() {
		Logger.log("PayActivity", "onPause()", "");
	}

	public void onRestart() {
		Logger.log("PayActivity", "onRestart()", "");
	}

	public void onRestoreInstanceState(Bundle bundle) {
		Logger.log("PayActivity", "onRestoreInstanceState()", "");
	}

	public void onResume() {
		Logger.log("PayActivity", "onResume()", "");
	}

	public void onSaveInstanceState(Bundle bundle) {
		Logger.log("PayActivity", "onSaveInstanceState()", "");
	}

	public void onStart() {
		Logger.log("PayActivity", "onStart()", "");
	}

	public void onStop() {
		Logger.log("PPayActivity", "onStop()", "");
	}
  
/**
 * Does nothing with a null callback. A rate above 100 asks for confirmation showing the total and
 * the surcharge from PayTypeSelector2.payChargeRate, with CallbackDialogListener running the
 * callback on continue; otherwise the callback runs at once.
 */
public void showPayDiscountRateMsgDlg(ICallBack callback, PayTypeInfo aPayTypeInfo) {
	if(null != callback){
		if(aPayTypeInfo.chargeRate > 100){
			String payPrice = SignatureUtil.formatPrice(mFinalPrice,"元");
			SignatureUtil.formatPrice(mFinalPrice - PayTypeSelector2.payChargeRate,"元");
			String msg = "您共需支付" + payPrice+"，其中"+SignatureUtil.formatPrice(PayTypeSelector2.payChargeRate,"元")+"为商家手续费。";
			new ConfirmDialogBuilder(mActivity).setMessage(msg).setOkButton("继续支付", new CallbackDialogListener(this,callback)).setCancelButton("更换支付方式", new EmptyDialogListener(this)).show();
		} else {
			callback.onCallBack();
		}
	}
}

/**
 * Sets the title text and, unless UiConfig.hideLogo is set, the logo: files/pay_logo.png when it
 * exists and decodes, else the packaged pay_logo drawable. The view must contain titlebar when the
 * logo is shown, since view4 is used before the null check below.
 */
public void handleTitleInfo(View view, String titleid) {
		
		View view4 = view.findViewById(ResUtils.getId("titlebar"));	
		if(!UiConfig.hideLogo) {
			ImageView lg = (ImageView) view4.findViewById(ResUtils.getId("pay_logo"));
			Drawable dableg=null;
			Context cxt2 = PayContext.getInstance().getContext();
			String logoPath = PayContext.getInstance().getContext().getFilesDir().getAbsolutePath()+"/pay_logo.png";
			
			if(new File(logoPath).exists())
			{
			     dableg = Drawable.createFromPath(logoPath);
			}
			if(null==dableg)
			{
				dableg = ResourceHelper.getInstance(cxt2).getDrawable("pay_logo");
			}
			lg.setImageDrawable(dableg);
		}

		if(view4 != null){
		TextView tv = (TextView) view.findViewById(ResUtils.getId("t_title"));
		tv.setText(titleid);
		}
}

}
