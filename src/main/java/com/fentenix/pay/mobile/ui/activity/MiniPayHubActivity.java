/*
 * Shows a compact checkout screen for the first ware in the shared PayActivity pricing response,
 * with the user name, bean balance, price, fee type and notices. onCreate inflates the mini layout
 * and wires the clicks. onResume refills every field from PayActivity.getInstance() each time the
 * screen returns, so values changed on other screens show up. The pay button selects the type 7
 * (wallet) pay type and hands control to PayActivity. The charge button asks PayActivity for the
 * charge type list with an OpenChargeCallback.
 */
package com.fentenix.pay.mobile.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentenix.pay.mobile.data.model.NoticeInfo;
import com.fentenix.pay.mobile.data.model.WareInfo;
import com.fentenix.pay.mobile.protocol.schema.PayTypeInfo;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ActivityHelper;
import com.fentenix.pay.mobile.ui.util.ResourceUtil;
import com.fentenix.pay.mobile.ui.util.StatsReporter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.VersionInfoLongClickListener2;
import unnamed.OpenChargeCallback;

public class MiniPayHubActivity extends BasePayHubActivity implements View.OnClickListener {
    ActivityHelper prefs;
    LayoutInflater inflater;

    TextView waresNameText;
    TextView priceText;
    TextView otherPriceText;
    TextView feeTypeText;
    TextView noticeText;
    ImageView noticeDeleteIcon;
    LinearLayout noticeLayout;
    Button chargeButton;
    Button payButton;
    TextView balanceText;
    TextView userNameText;
    TextView userNameTitleText;
    TextView morePayTypeText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = new ActivityHelper(this);
        inflater = getLayoutInflater();
        View layout = inflater.inflate(ResourceUtil.getLayout(this, "ipay_ui_pay_hub_layout_mini"), null);
        setContentView(layout);

        // logoView, rightLayout, titleView, messageView and leftLayout belong to
        // BasePayHubActivity, so they must already be set by super.onCreate before these calls.
        logoView.setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.VISIBLE);
        titleView.setText("示例收银台");
        messageView.setText("用户帮助");

        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);

        // Views are looked up on the freshly inflated layout object, which is the same tree that
        // setContentView just installed.
        morePayTypeText = (TextView) layout.findViewById(ResourceUtil.getId(this, "tv_more_pay_type"));
        userNameText = (TextView) layout.findViewById(ResourceUtil.getId(this, "tv_user_name"));
        userNameTitleText = (TextView) layout.findViewById(ResourceUtil.getId(this, "tv_user_name_title"));
        balanceText = (TextView) layout.findViewById(ResourceUtil.getId(this, "tv_balance"));

        waresNameText = (TextView) layout.findViewById(ResourceUtil.getId(this, "tv_wares_name_aipay"));
        otherPriceText = (TextView) layout.findViewById(ResourceUtil.getId(this, "tv_price_other"));
        priceText = (TextView) layout.findViewById(ResourceUtil.getId(this, "tv_price_aipay"));
        feeTypeText = (TextView) layout.findViewById(ResourceUtil.getId(this, "tv_feetype_aipay"));

        noticeLayout = (LinearLayout) layout.findViewById(ResourceUtil.getId(this, "ll_notice_aipay"));
        noticeText = (TextView) layout.findViewById(ResourceUtil.getId(this, "tv_notice_aipay"));
        noticeDeleteIcon = (ImageView) layout.findViewById(ResourceUtil.getId(this, "iv_notice_del_aipay"));

        chargeButton = (Button) layout.findViewById(ResourceUtil.getId(this, "btn_charge"));
        payButton = (Button) layout.findViewById(ResourceUtil.getId(this, "btn_pay"));

        chargeButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        morePayTypeText.setOnClickListener(this);
        noticeDeleteIcon.setOnClickListener(this);
        noticeText.setOnClickListener(this);

        userNameTitleText.setOnLongClickListener(new VersionInfoLongClickListener2(this));
    }

    /**
     * Concatenates each notice's content, each prefixed by four spaces, with no other separator;
     * notices "A" and "B" give "    A    B". The copy into a new list is made with addAll, which
     * throws on a null collection, so callers check getNoticeList() for null and emptiness first.
     */
    private static String buildNoticeText() {
        StringBuilder sb = new StringBuilder();

        List<NoticeInfo> noticeList = new ArrayList<NoticeInfo>();
        noticeList.addAll(PayActivity.getInstance().mPricingMessageResponse.getNoticeList());
        for (NoticeInfo notice : noticeList) {
            sb.append("    " + notice.content);
        }

        return sb.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A login name such as "abc#42" is shown as "abc", the part before the first '#'; a name
        // without '#' is shown whole, and an empty or null name leaves the label blank.
        String user = "";
        if (!TextUtils.isEmpty(PayActivity.getInstance().LOGINNAME)) {
            if (PayActivity.getInstance().LOGINNAME.contains("#")) {
                user = PayActivity.getInstance().LOGINNAME.split("#")[0];
            } else {
                user = PayActivity.getInstance().LOGINNAME;
            }
        }
        userNameText.setText(user);

        // Integer division drops the remainder: an mBalance of 1234 is shown as "123豆".
        int balance = PayActivity.getInstance().mBalance / 10;
        balanceText.setText(String.valueOf(balance) + "豆");

        WareInfo wareInfo = null;
        waresNameText.setText(PayActivity.getInstance().mPricingMessageResponse.getWaresName());

        // Only the first ware is displayed; with an empty wares list, wareInfo stays null and the
        // fee type and price labels keep their previous text.
        if (PayActivity.getInstance().mPricingMessageResponse.getWaresList().size() > 0) {
            wareInfo = PayActivity.getInstance().mPricingMessageResponse.getWaresList().get(0);
            feeTypeText.setText(wareInfo.feeTypeName);
        }

        // Two forms of the same price are shown: for a price of 1234, the main label gets 1234 /
        // 10 = 123 followed by getUnit(), and the bracketed one gets 1234 / 100 = 12.34 as
        // "(12.34元)". Dividing an integer by 100 never yields more than two decimals, so
        // setScale(2) needs no rounding mode; 500 becomes "5.00".
        if (wareInfo != null) {
            int price = wareInfo.price / 10;
            BigDecimal bigDecimal = new BigDecimal(wareInfo.price);
            BigDecimal move = bigDecimal.divide(new BigDecimal(100));
            String finalPrice = move.setScale(2).toString();
            priceText.setText(price + PayActivity.getInstance().getUnit());
            otherPriceText.setText("(" + finalPrice + "元)");
        }

        // The notice bar is shown only for a non-null, non-empty notice list, and it is hidden
        // otherwise.
        if (PayActivity.getInstance().mPricingMessageResponse != null
                && PayActivity.getInstance().mPricingMessageResponse.getNoticeList() != null
                && PayActivity.getInstance().mPricingMessageResponse.getNoticeList().size() > 0) {
            noticeLayout.setVisibility(View.VISIBLE);
            noticeText.setText(buildNoticeText());
        } else {
            noticeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids come from ResourceUtil.getId at run time, so they are not compile-time constants;
        // that is why an if/else chain is used instead of a switch.
        int clickId = v.getId();

        if (clickId == ResourceUtil.getId(this, "rl_left_activity")) {
            showExitDialog();
        }

        else if (clickId == ResourceUtil.getId(this, "ll_right_activity_btn")) {//用户帮助
            StatsReporter.reportEvent("cashier_click_appchinahelp");
            Intent intent = new Intent(this, ServiceCenterActivity.class);
            startActivity(intent);
        }

        else if (clickId == ResourceUtil.getId(this, "btn_charge")) {//充值
            StatsReporter.reportEvent("cashier_click_recharge");

            PayActivity.getInstance().getChargetypeList(new OpenChargeCallback(this));
        }

        else if (clickId == ResourceUtil.getId(this, "btn_pay")) {//支付
            StatsReporter.reportEvent("cashier_click_appchinapay");

            // getRegFeeType runs before filtratePayType on every pay click, and the filtered list
            // is fetched fresh each time.
            PayActivity.getInstance().getRegFeeType();
            List<PayTypeInfo> mTypeList = PayActivity.getInstance().filtratePayType();
            PayTypeInfo mPayTypeValue = null;

            // pay type 7 is the wallet
            for (PayTypeInfo payTypeInfo : mTypeList) {
                // If several entries have type 7, the last one wins. The wallet flag is only
                // raised here and never cleared, so it keeps any earlier value when no wallet type
                // exists.
                if (payTypeInfo.type == 7) {
                    PayActivity.getInstance().isSupportWallet = true;
                    mPayTypeValue = payTypeInfo;
                }
            }

            // Without a type 7 entry, a pay click does nothing beyond the stats event and the
            // getRegFeeType call.
            if (mPayTypeValue != null) {
                PayActivity.getInstance().mFinalPrice = PayActivity.getInstance().getFinalPricePay(
                    mPayTypeValue);
                // mFinalPrice and mPayType are stored before handleAiBeiBi(true) is called, so
                // that call runs with both already set to the wallet's values.
                PayActivity.getInstance().mPayType = 7;
                PayActivity.getInstance().handleAiBeiBi(true);
            }
        }

        else if (clickId == ResourceUtil.getId(this, "tv_more_pay_type")) {//多支付方式
            StatsReporter.reportEvent("cashier_click_more");
            startActivity(new Intent(this, PayListActivity.class));
        }

        else if (clickId == ResourceUtil.getId(this, "iv_notice_del_aipay")) {//公告删除
            // Hiding lasts only until the next onResume, which shows the bar again if notices
            // still exist.
            noticeLayout.setVisibility(View.GONE);
        }

        else if (clickId == ResourceUtil.getId(this, "tv_notice_aipay")) {//公告详情
        }
    }
}
