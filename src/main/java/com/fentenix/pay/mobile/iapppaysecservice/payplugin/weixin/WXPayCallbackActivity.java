/*
 * Receives callbacks from the WeChat SDK. onCreate and onNewIntent pass the current intent to an
 * IWXAPI built with WeixinPayData.appId, which then calls onReq or onResp. onResp acts only on pay
 * responses. On success it starts a PayResultQuery for WeixinPayData.transId; on cancel or failure
 * it stores that transId in PayResultQuery.payResultMessage and shows a toast. The activity
 * finishes after every response.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.weixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayCallbackActivity extends Activity implements IWXAPIEventHandler {
    private  IWXAPI wxApi;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, WeixinPayData.appId, false);
        wxApi.handleIntent(getIntent(), this);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent rather than the one that
        // first started the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Incoming requests are ignored.
     */
    @Override
    public void onReq(BaseReq paramBaseReq) {}

    @Override
    public void onResp(BaseResp resp) {
        Logger.debug("resp type "+resp.getType());
        // 5 is the pay response type
        if (resp.getType() == 5) {
            Logger.debug("微信支付结果："+String.valueOf(resp.errCode));
            // No toast is shown on success. The outcome is handed to PayResultQuery using the
            // current PayActivity instance, so that instance must exist when the response arrives.
            if (resp.errCode == 0) {//支付成功
                PayActivity activity = PayActivity.getInstance();
                new PayResultQuery(activity)
                .queryPayResult2(29, WeixinPayData.transId,0);
                
            } else if (-2 == resp.errCode) {//支付取消
                // Cancel (-2) and every other non-zero code only record the transId and show a
                // message; no result query is started.
                PayResultQuery.payResultMessage = WeixinPayData.transId;
                Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
            } else {//支付失败
                PayResultQuery.payResultMessage = WeixinPayData.transId;
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs for every response type, including non-pay ones, so this activity never stays open
        // after a callback.
        finish();
    }

}
