/*
 * Static entry points that store the mini and charge flags and forward to the SdkMain singleton.
 * Call init first, since it sets isMini, which startCharge checks. startCharge and startPay reach
 * the same SdkMain.startPay and differ only in the isCpCharge value they set.
 */
package com.fentenix.mpay.main;

import android.app.Activity;

import com.fentenix.mpay.ifmgr.IPayResultCallback;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.ui.util.StatsReporter;

public class SDKApi {

	public static final int LANDSCAPE = 0; // 横屏传0
	public static final int PORTRAIT = 1; // 竖屏传1

	public final static int PAY_SUCCESS = 1001; // 支付成功
	public final static int PAY_FAIL = 1002; // 支付失败
	public final static int PAY_CANCEL = 1003; // 支付取消
	public final static int PAY_SMSING = 8888; // 短信支付进行中
	
	/**
	 * Set only by init; when true, startCharge does nothing.
	 */
	public static boolean isMini = false;

	/**
	 * 初始化SDK
	 */
	public static void init(Activity activity, boolean isMini, int orien,String screenID) {

		SDKApi.isMini = isMini;
		SdkMain.getInstance().init(activity, orien, screenID);

	}

	/**
	 * Set to true by startCharge and false by startPay just before each hands off, so it reflects
	 * the most recent call.
	 */
	public static boolean isCpCharge=false;
	
	public static void startCharge(Activity activity, String transData,
			IPayResultCallback listener) {
		if(isMini){
			Logger.logInfo("", "mini版无账户体系，不支持充值");
			return;
		}
		
		StatsReporter.reportEvent("cashier_click_recharge_outside");
		// The click event is reported before the argument check, so a call with a null listener or
		// null data is still counted.
		if (listener == null || transData == null) {
			return;
		}
		
		isCpCharge=true;
		SdkMain.getInstance().startPay(activity, transData, listener);

	}

	/**
	 * 开启支付
	 * 
	 * @param transData
	 *            交易数据
	 * @param listener
	 *            返回值监听
	 */
	public static void startPay(Activity activity, String transData,
			IPayResultCallback listener) {

		if (listener == null || transData == null) {
			return;
		}
		
		isCpCharge=false;
		
		SdkMain.getInstance().startPay(activity, transData, listener);

	}


}
