/*
 * Runs a WeChat payment in two stages. handle() first checks that the WeChat app is installed and
 * supports the API; if either check fails it shows a message and sends nothing. Otherwise it
 * dispatches a pay request with type 29 and a WeixinCallback bound to this handler.
 * sendWxPayRequest then turns a response's payInfo JSON into a PayReq and sends it through a new
 * IWXAPI registered under the app id in that response. prepayInfo is read and written only through
 * its static accessors.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.weixin;

import com.fentenix.pay.mobile.protocol.request.PayRequest;
import com.fentenix.pay.mobile.protocol.response.PayResponse;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayDispatcher;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.ChannelInfo;
import com.fentenix.pay.mobile.ui.activity.MessageDialogBuilder;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import unnamed.WeixinCallback;

public abstract class WeixinPayHandler {
    private String prepayInfo;
    private ChannelInfo chargeRequest;
    private PayActivity activity;
    private IWXAPI wxApi;
    /**
     * Used as the request token in handle(), not as display text.
     */
    private String description;
    private String orderId;
    private int amount;
    
    public WeixinPayHandler(PayActivity activit,ChannelInfo info,int amount,String order,String desc){
        activity = activit;
        chargeRequest = info;
        description = desc;
        orderId = order;
        this.amount = amount;
    }
    
    public final void handle() {
        // Created with a null app id and used only for the install and API-support checks.
        wxApi = WXAPIFactory.createWXAPI(activity.mActivity, null);
        if (!wxApi.isWXAppInstalled()) {
            new MessageDialogBuilder(activity.mActivity)
            	.setMessage("您还没有安装微信，无法使用微信支付业务")
            	.show();
        } else if (!wxApi.isWXAppSupportAPI()) {
            new MessageDialogBuilder(activity.mActivity)
            	.setMessage("您当前微信版本过低，暂不支持微信支付")
            	.show();
        } else {
            PayRequest request = new PayRequest();
            // With no token the request carries the channel's extra data; with one it carries the
            // token and the shared payResultMessage.
            if (description == null) {
                request.orderId = orderId;
                request.extra = chargeRequest.extra;
            } else {
                request.orderId = orderId;
                request.token = description;
                request.payResultMessage = PayResultQuery.payResultMessage;
            }
            request.amount = amount;
            // The description joins the channel name and card type with a single space.
            request.description = chargeRequest.channelName+" "+ chargeRequest.cardType;
            // Unlike the other handlers, this sets chargeAmount in both branches, always equal to
            // amount.
            request.chargeAmount = amount;
            request.payType = 29;
            
            PayDispatcher dispatcher = new PayDispatcher();
            dispatcher.showHandling(activity, request, new WeixinCallback(this));
        }
    }
    
    public static void sendWxPayRequest(WeixinPayHandler wx,PayResponse response) throws Exception {
        //调起支付
        Logger.debug("wxpayinfo"+response.payInfo);
        String privatejson = response.payInfo;
        // Line breaks are removed before parsing. A null payInfo or malformed JSON throws, and the
        // exception reaches the caller.
        privatejson = privatejson.replace("\n", "");
        JSONObject json = new JSONObject(privatejson);
        PayReq req = new PayReq();
        // Each field is copied only when its key is present and not JSON null; otherwise the
        // PayReq field keeps its default.
        if (!json.isNull("appid")) {
            req.appId = json.getString("appid");
        }
        if (!json.isNull("noncestr")) {
            req.nonceStr = json.getString("noncestr");
        }
        if (!json.isNull("package")) {
            req.packageValue = json.getString("package");
        }
        if (!json.isNull("partnerid")) {
            req.partnerId=json.getString("partnerid");
        }
        if (!json.isNull("prepayid")) {
            req.prepayId =json.getString("prepayid");
        }
        if (!json.isNull("sign")) {
            req.sign = json.getString("sign");
        }
        if (!json.isNull("timestamp")) {
            req.timeStamp = json.getString("timestamp");
        }
        if (!json.isNull("extdata")) {
            req.extData = json.getString("extdata");
        }
        Logger.debug("调起支付的package串："+req.packageValue);
        // Replaces the IWXAPI made in handle() with one bound to the response's app id, which is
        // also stored in the static WeixinPayData.appId.
        wx.wxApi = WXAPIFactory.createWXAPI(wx.activity.mActivity, req.appId);
        WeixinPayData.appId = req.appId;
        // The app id is registered before sendReq.
        wx.wxApi.registerApp(req.appId);
        wx.wxApi.sendReq(req);
    }
    
    public static PayActivity getActivity(WeixinPayHandler obj) {
        return obj.activity;
    }
    
    public static String getPrepayInfo(WeixinPayHandler obj) {
        return obj.prepayInfo;
    }
    
    /**
     * Returns the value it stores, so the call can be used as an expression.
     */
    public static  String setPrepayInfo(WeixinPayHandler obj,String val) {
        obj.prepayInfo = val;
        return val;
    }
    
}
