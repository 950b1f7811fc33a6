/*
 * Builds a pay request for one order and hands it to PayDispatcher with a UmpayCallback bound to
 * this handler. The constructor stores the order details and at once sets the activity's
 * chargeAmount. handle() then builds either a tokenless or a token-based request and dispatches
 * it. isTokenless and description are static, so every instance shares them and they hold only the
 * most recent values.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.generic;

import com.fentenix.pay.mobile.protocol.request.PayRequest;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayDispatcher;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.umpay.UmPayPlugin;

import unnamed.UmpayCallback;

public class GenericHandler {
    /**
     * Static, so whichever instance last ran handle() decides this value for all of them.
     */
    public static boolean isTokenless = false;
    public static String description;
    private PayActivity activity;
    private String orderId;
    private String transactionId;
    private String token;
    private int amount;
    
    public GenericHandler (PayActivity activit,String orderId2,String transactionId2,String token2,int amount2,int chargeAmount) {
        activity = activit;
        orderId = orderId2;
        transactionId = transactionId2;
        token = token2;
        amount = amount2;
        // Written to the activity at construction time, before handle() runs.
        activit.chargeAmount = chargeAmount;
    }
    
    public void onResult(String msg,String data){
        UmPayPlugin.transId = description;
    }
    
    public final void handle() {
        PayRequest request = new PayRequest();
        // With no token the request carries chargeAmount; with a token it carries the token and
        // the shared PayResultQuery.payResultMessage instead, and chargeAmount is left unset.
        if (token == null) {
            isTokenless = true;
            request.orderId = transactionId;
            request.chargeAmount = amount;
        } else {
            request.orderId = transactionId;
            request.token = token;
            request.payResultMessage = PayResultQuery.payResultMessage;
            isTokenless = false;
        }
        request.amount = amount;
        // The request's description field gets orderId, while its orderId field gets
        // transactionId.
        request.description = orderId;
        request.payType = 16;
        PayDispatcher dispatcher = new PayDispatcher();
        dispatcher.showHandling(activity, request, new UmpayCallback(this));
    }
    
    /**
     * Static accessors expose the private activity and token to code that holds a handler
     * reference.
     */
    public static PayActivity getActivity(GenericHandler generic) {
        return generic.activity;
    }
    
    public static String getToken(GenericHandler generic) {
        return generic.token;
    }
}
