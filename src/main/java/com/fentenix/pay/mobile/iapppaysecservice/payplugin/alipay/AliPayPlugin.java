package com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay;

import android.os.Handler;

import com.alipay.android.app.sdk.AliPay;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayDispatcher;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.ChannelInfo;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.PayConfigHelper;
import com.fentenix.pay.mobile.protocol.request.PayRequest;
import com.fentenix.pay.mobile.ui.activity.MessageDialogBuilder;

import unnamed.AliPayCallback;
import unnamed.AliPayHandler;

/**
 * Alipay channel (1): orders the pay (token = fee id) or the charge (token null) at the payment
 * server, signs the Alipay order with the configured RSA key and hands it to the Alipay SDK.
 */
public class AliPayPlugin {
    private final PayActivity activity;
    private final ChannelInfo channel;
    private final boolean isCharge;
    private final int amount;
    private final String token;
    private String transId;
    private final PayOrder payOrder = new PayOrder();
    private final AliPayConfig config = new AliPayConfig();
    private Handler handler;

    /**
     * A null token means a charge; otherwise the token is the fee id paid. setTransId may later
     * replace transId.
     */
    public AliPayPlugin(PayActivity activity, ChannelInfo channel, boolean isCharge, int amount, String transId, String token) {
        this.activity = activity;
        this.channel = channel;
        this.isCharge = isCharge;
        this.amount = amount;
        this.transId = transId;
        this.token = token;
        // The config is read once here; later changes do not reach this plugin.
        PayConfigHelper helper = PayConfigHelper.getInstance(activity.mActivity);
        PayConfigHelper.AliPayConfig ali = helper.getAliPayConfig();
        config.partner = ali.partnerId;
        config.seller = ali.sellerId;
        config.signKey = ali.rsaPrivateKey;
        config.verifyKey = ali.alipayPublicKey;
        config.notifyUrl = helper.getAliPayCallback();
    }

    public final void handle() {
        // The handler is made here, so getAliPay and getHandler give a null handler until handle()
        // runs.
        handler = new AliPayHandler(this);
        PayRequest request = new PayRequest();
        request.orderId = transId;
        if (token == null) {
            // A charge carries amount both as chargeAmount and as amount.
            request.chargeAmount = amount;
        } else {
            request.token = token;
            // Only a pay carries PayResultQuery's result message.
            request.payResultMessage = PayResultQuery.payResultMessage;
        }
        request.amount = amount;
        request.description = channel.channelName + " " + channel.cardType;
        // 1 is the Alipay channel.
        request.payType = 1;
        new PayDispatcher().showHandling(activity, request, new AliPayCallback(this));
    }

    /**
     * payOrder.transId must be set first, or out_trade_no reads "null". The result looks like
     * partner="P"&seller="S"&out_trade_no="T"&..., with fields in this fixed order and each value
     * in double quotes.
     */
    public final String buildOrderInfo() {
        return "partner=\"" + config.partner + "\"&seller=\"" + config.seller + "\"&out_trade_no=\"" + payOrder.transId
                + "\"&subject=\"" + channel.channelName + "\"&body=\"" + channel.cardType + "\"&total_fee=\"" + channel.price
                + "\"&notify_url=\"" + config.notifyUrl + "\"";
    }

    /**
     * These static accessors let the handler and callback classes reach the private state.
     */
    public static AliPay getAliPay(AliPayPlugin p) {
        return new AliPay(p.activity.mActivity, p.handler);
    }

    public static AliPayConfig getAliPayConfig(AliPayPlugin p) {
        return p.config;
    }

    public static Handler getHandler(AliPayPlugin p) {
        return p.handler;
    }

    public static PayActivity getPayActivity(AliPayPlugin p) {
        return p.activity;
    }

    public static PayOrder getPayOrder(AliPayPlugin p) {
        return p.payOrder;
    }

    /**
     * RSA here matches SignHelper's SHA1withRSA.
     */
    public static String getSignTypeParam() {
        return "sign_type=\"RSA\"";
    }

    public static String getToken(AliPayPlugin p) {
        return p.token;
    }

    public static String getTransId(AliPayPlugin p) {
        return p.transId;
    }

    public static String setTransId(AliPayPlugin p, String transId) {
        // Replaces the id given to the constructor and returns it.
        return p.transId = transId;
    }

    public static void showDialog(AliPayPlugin p, String msg) {
        new MessageDialogBuilder(p.activity.mActivity).setMessage(msg).disableCancel().show();
    }

    /** The order handed to Alipay. */
    public static final class PayOrder {
        public String transId;
    }

    /** Alipay settings from the config: the RSA key that signs orders and Alipay's key that checks results. */
    public static final class AliPayConfig {
        public String partner;
        public String seller;
        /**
         * The app's RSA private key, Base64 PKCS#8, as SignHelper.sign reads it.
         */
        public String signKey;
        /**
         * Alipay's RSA public key, Base64 X.509, as SignHelper.verify reads it.
         */
        public String verifyKey;
        public String notifyUrl;
    }
}
