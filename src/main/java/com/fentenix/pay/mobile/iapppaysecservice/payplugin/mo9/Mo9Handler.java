/*
 * Same request flow as the other pay handlers, but abstract: subclasses supply onResult().
 * handle() dispatches a request with pay type 25 and a Mo9Callback bound to this handler.
 * Construction writes both chargeAmount and the transaction id into the activity, so those values
 * are set as soon as the handler exists. isTokenless is static and shared by all instances, so
 * only the latest handle() call is reflected.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.mo9;

import com.fentenix.pay.mobile.protocol.request.PayRequest;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayDispatcher;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

import unnamed.Mo9Callback;

public abstract class Mo9Handler {
    private int amount;
    private PayActivity activity;
    private String orderId;
    private String transactionId;
    private String token;
    public static boolean isTokenless = false;
    
    /**
     * Left to subclasses; nothing in this class calls it.
     */
    public abstract void onResult();
    
    public Mo9Handler(PayActivity activity,String orderId,String transactionId,String token,int amount,int chargeAmount){
        this.activity = activity;
        this.orderId = orderId;
        this.transactionId = transactionId;
        this.token =token;
        this.amount = amount;
        activity.chargeAmount = chargeAmount;
        // Each new handler overwrites the activity's mo9TransId, so only the latest transaction id
        // is kept.
        this.activity.mo9TransId = this.transactionId;
    }
    
    public final void handle() {
        Logger.trace("Mo9Handler", "handler()", "Entry mo9");
        PayRequest request = new PayRequest();
        // A null token means the request sends chargeAmount. Otherwise it sends the token and
        // payResultMessage, and chargeAmount stays unset.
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
        // The order id goes into the request's description, and transactionId fills its orderId.
        request.description = this.orderId;
        request.payType = 25;
        PayDispatcher dispatcher = new PayDispatcher();
        dispatcher.showHandling(this.activity, request, new Mo9Callback(this));
    }
    
    /**
     * Gives code holding only a handler reference access to the private activity; getToken does
     * the same for the token.
     */
    public static PayActivity getActivity(Mo9Handler mo9Handler) {
        return mo9Handler.activity;
    }
    
    public static String getToken(Mo9Handler mo9Handler) {
        return mo9Handler.token;
    }
}
