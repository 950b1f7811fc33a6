/*
 * Routes a cashier pay-type choice into the payment flow. selectPayType first stores the chosen
 * type, its charge rate and final price on the PayActivity and reports the choice through
 * EventReporter. It then switches on the numeric pay type to log a StatsReporter click event and
 * hand a type-specific callback to the activity.
 */
package com.fentenix.pay.mobile.ui.activity;

import com.fentenix.pay.report.EventReporter;
import com.fentenix.pay.mobile.protocol.schema.PayTypeInfo;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.ui.util.StatsReporter;

import unnamed.ChargeRedirectCallBack;
import unnamed.TenPayCallBack;
import unnamed.PayTaskCallBackA;
import unnamed.NowPayCallBack;
import unnamed.PayCallBackD;
import unnamed.JsonPayCallBack;
import unnamed.PayStartCallback;
import unnamed.PayStartAltCallback;

/**
 * Starts the payment flow for the chosen pay type.
 */
public final class PayTypeSelector2
{

    /**
     * Static, so it is shared by all callers; it holds the rate from the most recent selectPayType
     * call and is overwritten on each call.
     */
    public static int payChargeRate = 0;

    public static void selectPayType(PayActivity paramPayActivity, PayTypeInfo paramPayTypeInfo, String Payaction)
    {
    	 paramPayActivity.getRegFeeType();
         // The activity fields are written before the report and the switch, so mPayType already
         // holds the new type when it becomes the 1302 report string.
         payChargeRate = paramPayActivity.getPayChargeRateInt(paramPayTypeInfo);
         paramPayActivity.mCurPaytypeSchema = paramPayTypeInfo;
         paramPayActivity.mFinalPrice = paramPayActivity.getFinalPricePay(paramPayTypeInfo);
         int i = paramPayTypeInfo.payType;
         paramPayActivity.mPayType = paramPayTypeInfo.payType;
         // A non-null Payaction is reported under 1204; otherwise the pay type number is reported
         // under 1302, e.g. type 9 with null Payaction reports (1302, "9").
         if (Payaction != null)
             EventReporter.getInstance(paramPayActivity.mActivity).report(1204, Payaction);
         else
             EventReporter.getInstance(paramPayActivity.mActivity).report(1302, paramPayActivity.mPayType+"");
         
        switch (i)
        {     
        // Types 30, 31 and 32 share one path (smspay event plus JsonPayCallBack); 8 and 2 share
        // ChargeRedirectCallBack, which also gets the type info.
        case 30:
       	StatsReporter.reportEvent("cashier_click_smspay");
        paramPayActivity.showPayDiscountRateMsgDlg(new JsonPayCallBack(paramPayActivity, paramPayTypeInfo), paramPayTypeInfo);
       	break;
       	case 8:
       	StatsReporter.reportEvent("cashier_click_gamecardspay");
        paramPayActivity.showPayDiscountRateMsgDlg(new ChargeRedirectCallBack(paramPayActivity, paramPayTypeInfo), paramPayTypeInfo);
       	break;
       	// 31 falls through to 32, so type 31 logs cashier_click_smspay and builds a
       	// JsonPayCallBack.
       	case 31:
       	case 32:
           StatsReporter.reportEvent("cashier_click_smspay");
           paramPayActivity.showPayDiscountRateMsgDlg(new JsonPayCallBack(paramPayActivity, paramPayTypeInfo), paramPayTypeInfo);
           break;       
       	case 2:
        StatsReporter.reportEvent("cashier_click_mobilecardspay");
        paramPayActivity.showPayDiscountRateMsgDlg(new ChargeRedirectCallBack(paramPayActivity, paramPayTypeInfo), paramPayTypeInfo);
        break;
       	case 16:
        StatsReporter.reportEvent("cashier_click_creditcardpay");
        paramPayActivity.showPayDiscountRateMsgDlg(new PayCallBackD(paramPayActivity), paramPayTypeInfo);
        break;
       	case 1:
        StatsReporter.reportEvent("cashier_click_alipay");
        paramPayActivity.showPayDiscountRateMsgDlg(new PayStartCallback(paramPayActivity), paramPayTypeInfo);
       	break;
       	case 7:
        StatsReporter.reportEvent("cashier_click_appchinapay");
        // Type 7 is the only handled type that skips showPayDiscountRateMsgDlg and calls
        // handleAiBeiBi(true) directly.
        paramPayActivity.handleAiBeiBi(true);
       	break;
       	case 9:
        StatsReporter.reportEvent("cashier_click_tenpay");
        paramPayActivity.showPayDiscountRateMsgDlg(new TenPayCallBack(paramPayActivity), paramPayTypeInfo);
       	break;
       	case 29:
        StatsReporter.reportEvent("cashier_click_wechatpay");
    	paramPayActivity.showPayDiscountRateMsgDlg(new PayStartAltCallback(paramPayActivity), paramPayTypeInfo);
       	break;
       	case 26:
        StatsReporter.reportEvent("cashier_click_bankcardpay");
        paramPayActivity.showPayDiscountRateMsgDlg(new NowPayCallBack(paramPayActivity), paramPayTypeInfo);
       	break;
       	case 25:
        StatsReporter.reportEvent("cashier_click_fpapay");
        paramPayActivity.showPayDiscountRateMsgDlg(new PayTaskCallBackA(paramPayActivity), paramPayTypeInfo);
       	break; 
        // Unknown types still get the activity fields and the report set above, but no stats event
        // or callback.
        default:
            break;
       }
    }

}
