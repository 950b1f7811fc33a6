/*
 * Builds the PC payment screen from a layout and from ids looked up by name, with a close listener
 * and a copy button whose listener calls copyPayLink.
 */
package com.fentenix.pay.mobile.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.ui.util.ResourceUtil;

import unnamed.CloseClickListener2;
import unnamed.PcPayClickListener;

/**
 * Pay or charge through a computer (type 110): shows the config's pcpaylink; the copy button puts
 * it on the clipboard so it can be opened on a PC. Extra IS_PAY: true for an order, false for a top-up.
 */
public class PcPayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayout(this, "ipay_ui_pc_pay_layout"));
        // A missing IS_PAY extra reads as true, so the title falls back to the payment wording.
        titleView.setText(getIntent().getBooleanExtra("IS_PAY", true) ? "通过电脑支付" : "通过电脑充值");
        leftLayout.setOnClickListener(new CloseClickListener2(this));
        ((TextView) findViewById(ResourceUtil.getId(this, "tv_pc_pay_url"))).setText(PayActivity.getInstance().urlPayTypePC);
        findViewById(ResourceUtil.getId(this, "btn_pc_pay_copy")).setOnClickListener(new PcPayClickListener(this));
    }

    /**
     * Static and given the activity so the copy listener can call it. The link goes to the
     * clipboard as plain text labelled "pcpaylink", then a toast tells the user to open it on a
     * computer.
     */
    public static void copyPayLink(PcPayActivity activity, String url) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("pcpaylink", url));
        activity.showToast("链接已复制，请在电脑上打开完成操作");
    }
}
