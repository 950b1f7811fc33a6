/*
 * Collects one order's details at construction. handle() then initialises the SMS pay library with
 * the activity and builds a PayRequest from those fields plus the shared
 * PayResultQuery.payResultMessage. It passes that request to PayDispatcher.showHandling with an
 * AliPayOrderCallback bound to this handler. Static helpers take a handler as an explicit
 * argument, so other classes can read its private fields and set smsResult. requestPay2 starts an
 * SMS payment for a given code, reporting to a new SmsPayCallback bound to the same handler.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.sms;

import android.app.Activity;
import android.widget.Toast;

import com.fentenix.pay.mobile.protocol.request.PayRequest;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayDispatcher;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery;
import com.fentenix.sms.pay.SmsPay;

import unnamed.AliPayOrderCallback;
import unnamed.SmsPayCallback;

public class SmsHandler {
    private static final String TAG = SmsHandler.class.getSimpleName();
    
    private int payType;
    private PayActivity activity;
    private Activity activityContext;
    private String description;
    private String token;
    private String orderId;
    private int amount;
    private String smsCode;
    private String smsResult;
    
    public SmsHandler(PayActivity activity,String description,String orderId,String token,int payType,int amount,String smsCode){
        this.activity = activity;
        // The activity's mActivity is read once here; showToast, requestPay2 and
        // getActivityContext all use this cached reference, so a later change to mActivity is not
        // seen.
        this.activityContext = this.activity.mActivity;
        this.description = description;
        this.token = token;
        this.payType = payType;
        this.orderId = orderId;
        this.amount = amount;
        this.smsCode = smsCode;
    }
    
    /**
     * Both arguments are ignored.
     */
    public void onResult(String text, String data) {}
    
    public final void handle() {
        // SmsPay.init runs on every handle() call, before the request is dispatched.
        SmsPay.init(this.activity.mActivity);
        PayRequest request = new PayRequest();
        request.orderId = this.orderId;
        request.token = this.token;
        // This static value is whatever the last flow stored there; for example, a cancelled or
        // failed WeChat payment leaves its transId in it, and that is carried into this request.
        request.payResultMessage = PayResultQuery.payResultMessage;
        request.amount = this.amount;
        request.description = this.description;
        request.payType = this.payType;
        PayDispatcher dispatcher = new PayDispatcher();
        dispatcher.showHandling(this.activity, request, new AliPayOrderCallback(this));
    }
    
    /**
     * Like the other static helpers, this dereferences the handler directly, so a null handler
     * throws NullPointerException.
     */
    public static int getPayType(SmsHandler sms) {
        return sms.payType;
    }
    
    public static void showToast(SmsHandler obj, String msg) {
        Toast.makeText(obj.activityContext, msg, Toast.LENGTH_SHORT).show();
    }
    
    public static String getTag() {
        return TAG;
    }
    
    public static String getSmsResult(SmsHandler obj) {
        return obj.smsResult;
    }
    
    /**
     * Returns the value it stored, so a caller can assign and use it in one expression.
     */
    public static String setSmsResult(SmsHandler obj, String val) {
        obj.smsResult = val;
        return val;
    }
    
    public static PayActivity getPayActivity(SmsHandler sms) {
        return sms.activity;
    }
    
    /**
     * Each call creates a new SmsPayCallback bound to the same handler and uses the cached
     * activityContext.
     */
    public static void requestPay2 (SmsHandler sms,  String code) {
        SmsPay.getInstance().requestPay(sms.activityContext, code,
        new SmsPayCallback(sms));
    }
    
    public static String getSmsCode(SmsHandler sms) {
        return sms.smsCode;
    }
    
    public static Activity getActivityContext(SmsHandler sms) {
        return sms.activityContext;
    }
}
