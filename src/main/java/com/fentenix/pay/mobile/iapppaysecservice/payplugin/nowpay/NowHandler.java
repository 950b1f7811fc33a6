/*
 * Dispatches a pay request with pay type 26 and a NowPayCallback bound to this handler, using the
 * same token or tokenless split as the other handlers. The constructor sets the activity's
 * chargeAmount immediately. showDialog lets code holding a handler reference show a message on the
 * handler's activity. isTokenless is static and shared across instances.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.nowpay;

import com.fentenix.pay.mobile.protocol.request.PayRequest;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayDispatcher;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery;
import com.fentenix.pay.mobile.ui.activity.MessageDialogBuilder;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

import unnamed.NowPayCallback;

public abstract class NowHandler {
    private PayActivity activity;
    private String orderId;
    private String transactionId;
    private String token;
    private int amount;
    public static boolean isTokenless = false;
    
    /**
     * Does nothing by default; subclasses may override it. The class is abstract even though it
     * declares no abstract method.
     */
    public void onResult() {
    }
    
    public NowHandler(PayActivity activity,String orderId,String transactionId,String token,int amount,int chargeAmount){
        this.activity = activity;
        this.orderId = orderId;
        this.transactionId = transactionId;
        this.token =token;
        this.amount = amount;
        // Side effect on the shared activity at construction, before any request is built.
        this.activity.chargeAmount = chargeAmount;
    }
    
    public final void handle() {
        Logger.trace("NowHandler", "handler()", "Entry now pay");
        PayRequest request = new PayRequest();
        // Tokenless requests carry chargeAmount; token requests carry the token and the shared
        // payResultMessage instead.
        if (this.token == null) {
            isTokenless = true;
            request.orderId = this.transactionId;
            request.chargeAmount = this.amount;
        } else {
            request.orderId = this.transactionId;
            request.token = this.token;
            request.payResultMessage = PayResultQuery.payResultMessage;
            isTokenless = false;
        }
        request.amount = this.amount;
        request.description = this.orderId;
        request.payType = 26;
        PayDispatcher dispatcher = new PayDispatcher();
        dispatcher.showHandling(this.activity, request, new NowPayCallback(this));
    }
    
    public static PayActivity getActivity(NowHandler now) {
        return now.activity;
    }
    
    /**
     * Shows msg in a dialog that cannot be cancelled, built on the activity's mActivity context.
     */
    public static void showDialog(NowHandler now, String msg) {
        new MessageDialogBuilder(now.activity.mActivity)
        .setMessage(msg)
        .disableCancel()
        .show();
    }
}
