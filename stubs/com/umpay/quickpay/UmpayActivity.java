// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmpayActivity extends Activity {
    public String tradeNo, helpContent, protocolText;
    public OrderInfo orderInfo = new OrderInfo(), payParams = new OrderInfo();
    public PayRequest i = new PayRequest();
    private final aa pages = new aa();

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        tradeNo = getIntent().getStringExtra("tradeNo");
        if (UmpayQuickPay.isPaid()) finishWithResult("0000", " 支付成功"); else a("1001", "用户取消支付");
    }

    public aa getViewManager() { return pages; }
    public aa getPageStack() { return pages; }
    public aa a() { return pages; }
    public static aa a(UmpayActivity u) { return u.pages; }
    public static void b(UmpayActivity u) { u.a("1001", "用户取消支付"); }
    public void a(String code, String msg) { finishWithResult(code, msg); }

    public void finishWithResult(String code, String msg) {
        setResult(RESULT_OK, new Intent().putExtra("umpResultCode", code).putExtra("umpResultMsg", msg));
        finish();
    }
}
