/*
 * Builds the full checkout screen: the first ware of PayActivity's pricing response, the user,
 * notices, and a choice of pay types, with a charge entry point. onCreate picks a landscape or
 * portrait layout and binds the views. onResume closes the whole activity stack when there is no
 * ware. Otherwise it refills the header and calls updatePayTypeViews. That method splits the
 * filtered pay types into the one whose id is stored under "last_pay_type" in prefs, shown in its
 * own row, and the rest, which a new PayTypeSelector renders into the pay list container. These
 * steps also write the isSupportWallet field of the shared PayActivity instance.
 */
package com.fentenix.pay.mobile.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fentenix.mpay.main.SDKApi;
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

import unnamed.VersionInfoLongClickListener;
import unnamed.ChargeStartListener;
import unnamed.ChargeTypeClickListener;

public class PayHubActivity extends BasePayHubActivity implements View.OnClickListener {
    private static final String TAG = PayHubActivity.class.getSimpleName();

    ActivityHelper prefs;
    LayoutInflater inflater;
    ScrollView payListScroll;

    TextView waresNameText;
    TextView waresTitleText;
    TextView priceAipayText;
    TextView priceOtherText;
    TextView feeTypeText;
    TextView noticeText;
    ImageView noticeDeleteIcon;
    LinearLayout noticeLayout;
    Button chargeButton;
    LinearLayout payListLayout;
    TextView userNameText;
    TextView userNameTitleText;

    LinearLayout topPayTypeLayout;
    LinearLayout bottomPayTypeLayout;
    TextView topPayTypeText;
    TextView bottomPayTypeText;
    ImageView payTypeIcon;
    TextView payTypeNameText;
    TextView discountText;
    TextView payTypeMsgText;
    LinearLayout balanceLayout;
    TextView balanceText;
    View payTypeItemView;
    View dividerView;

    /**
     * The pay types handed to the PayTypeSelector, rebuilt on each resume. When a stored last pay
     * type matched, that entry is left out here.
     */
    List<PayTypeInfo> payTypes = new ArrayList<PayTypeInfo>();
    PayTypeSelector payTypeAdapter;
    ScrollView payListScrollRef;
    int currentIndex = 0;
    /**
     * Both are written by updatePayTypeViews, and the top "last used" section appears only when
     * the flag is true and lastPayType is non-null.
     */
    boolean lastPayTypeFound = false;
    public PayTypeInfo lastPayType = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new ActivityHelper(this);
        inflater = getLayoutInflater();

        // The requested orientation decides the layout: only SCREEN_ORIENTATION_LANDSCAPE gets the
        // "_h" layout; every other value, including unspecified, gets the "_v" one.
        int orientation = this.getRequestedOrientation();
        View layout = null;
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            layout = inflater.inflate(ResourceUtil.getLayout(this, "ipay_ui_pay_hub_layout_h"), null);
        } else {
            layout = inflater.inflate(ResourceUtil.getLayout(this, "ipay_ui_pay_hub_layout_v"), null);
        }
        setContentView(layout);

        logoView.setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.VISIBLE);
        titleView.setText("示例收银台");
        messageView.setText("用户帮助");

        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);

        userNameText = (TextView) findViewById(ResourceUtil.getId(this, "tv_user_name"));
        userNameTitleText = (TextView) findViewById(ResourceUtil.getId(this, "tv_user_name_title"));

        waresNameText = (TextView) findViewById(ResourceUtil.getId(this, "tv_wares_name_aipay"));
        waresTitleText = (TextView) findViewById(ResourceUtil.getId(this, "tv_wares_name_title"));
        priceAipayText = (TextView) findViewById(ResourceUtil.getId(this, "tv_price_aipay"));
        priceOtherText = (TextView) findViewById(ResourceUtil.getId(this, "tv_price_other"));
        feeTypeText = (TextView) findViewById(ResourceUtil.getId(this, "tv_feetype_aipay"));

        noticeLayout = (LinearLayout) findViewById(ResourceUtil.getId(this, "ll_notice_aipay"));
        noticeText = (TextView) findViewById(ResourceUtil.getId(this, "tv_notice_aipay"));
        noticeDeleteIcon = (ImageView) findViewById(ResourceUtil.getId(this, "iv_notice_del_aipay"));

        chargeButton = (Button) findViewById(ResourceUtil.getId(this, "btn_charge"));
        payListScroll = (ScrollView) findViewById(ResourceUtil.getId(this, "sl_pay_list"));
        payListLayout = (LinearLayout) findViewById(ResourceUtil.getId(this, "ll_pay_list"));

        chargeButton.setOnClickListener(this);
        noticeDeleteIcon.setOnClickListener(this);
        noticeText.setOnClickListener(this);

        topPayTypeLayout = (LinearLayout) findViewById(ResourceUtil.getId(this, "ll_pay_type_item_top"));
        topPayTypeText = (TextView) findViewById(ResourceUtil.getId(this, "tv_pay_type_item_top"));
        bottomPayTypeLayout = (LinearLayout) findViewById(ResourceUtil.getId(this, "ll_pay_type_item_bottom"));
        bottomPayTypeText = (TextView) findViewById(ResourceUtil.getId(this, "tv_pay_type_item_bottom"));
        payTypeItemView = findViewById(ResourceUtil.getId(this, "ipay_ui_pay_type_item"));

        // Last pay type
        payTypeIcon = (ImageView) payTypeItemView.findViewById(ResourceUtil.getId(this, "iv_pay_type_icon"));
        payTypeNameText = (TextView) payTypeItemView.findViewById(ResourceUtil.getId(this, "tv_pay_type_name"));
        discountText = (TextView) payTypeItemView.findViewById(ResourceUtil.getId(this, "tv_pay_type_discount"));
        payTypeMsgText = (TextView) payTypeItemView.findViewById(ResourceUtil.getId(this, "tv_pay_type_msg"));
        balanceLayout = (LinearLayout) payTypeItemView.findViewById(ResourceUtil.getId(this, "ll_pay_type_item_balance"));
        balanceText = (TextView) payTypeItemView.findViewById(ResourceUtil.getId(this, "tv_pay_type_item_balance"));
        dividerView = payTypeItemView.findViewById(ResourceUtil.getId(this, "v_divider_aipay"));

        payListScrollRef = (ScrollView) findViewById(ResourceUtil.getId(this, "sl_pay_list"));

        waresTitleText.setOnLongClickListener(new VersionInfoLongClickListener(this));
        // In mini mode, the charge button, the user name with its title and the bracketed
        // secondary price are hidden.
        if (SDKApi.isMini) {
            chargeButton.setVisibility(View.GONE);
            userNameText.setVisibility(View.GONE);
            userNameTitleText.setVisibility(View.GONE);
            priceOtherText.setVisibility(View.GONE);
        }
        Log.d(TAG, "PayHubActivity onCreate");
    }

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

        // Everything below reads the first ware, so a missing response or an empty wares list
        // finishes every activity on ActivityStack and returns without touching the views.
        if (PayActivity.getInstance().mPricingMessageResponse == null
                || PayActivity.getInstance().mPricingMessageResponse.getWaresList() == null
                || PayActivity.getInstance().mPricingMessageResponse.getWaresList().size() <= 0) {
            ActivityStack.getInstance().finishAll();
            return;
        }

        WareInfo wareInfo = PayActivity.getInstance().mPricingMessageResponse.getWaresList().get(0);

        waresNameText.setText(PayActivity.getInstance().mPricingMessageResponse.getWaresName());
        if (PayActivity.getInstance().mPricingMessageResponse.getWaresList().size() > 0) {
            feeTypeText.setText(wareInfo.feeTypeName);
        }

        // Here the yuan amount is the main label and the unit amount goes in brackets: a price of
        // 1234 gives "12.34元" and "(123" + getUnit() + ")", the reverse of the mini screen.
        BigDecimal bigDecimal = new BigDecimal(wareInfo.price);
        BigDecimal move = bigDecimal.divide(new BigDecimal(100));
        String finalPrice = move.setScale(2).toString();
        int price = wareInfo.price / 10;
        priceAipayText.setText(finalPrice + "元");
        priceOtherText.setText("(" + price + PayActivity.getInstance().getUnit() + ")");

        // Same rule as the mini screen: only the part before the first '#' is displayed.
        String user = "";
        if (!TextUtils.isEmpty(PayActivity.getInstance().LOGINNAME)) {
            if (PayActivity.getInstance().LOGINNAME.contains("#")) {
                user = PayActivity.getInstance().LOGINNAME.split("#")[0];
            } else {
                user = PayActivity.getInstance().LOGINNAME;
            }
        }
        userNameText.setText(user);

        if (PayActivity.getInstance().mPricingMessageResponse != null
                && PayActivity.getInstance().mPricingMessageResponse.getNoticeList() != null
                && PayActivity.getInstance().mPricingMessageResponse.getNoticeList().size() > 0) {
            noticeLayout.setVisibility(View.VISIBLE);
            noticeText.setText(buildNoticeText());
        } else {
            noticeLayout.setVisibility(View.GONE);
        }

        // This must run before the selector is built, because it refills payTypes and excludes the
        // last-used type from it.
        updatePayTypeViews();

        payTypeAdapter =
                new PayTypeSelector(this, payTypes, PayActivity.getInstance().getMapPayTypeShowe());
        // Removing the old children first keeps repeated resumes from stacking one pay list on top
        // of another.
        payListLayout.removeAllViews();
        payListLayout.addView(payTypeAdapter.createView());
    }

    //选择最后支付方式的view中显示
    private void updatePayTypeViews() {
        // The wallet flag is reset here, so after this method it reflects only the current
        // filtered list.
        payTypes.clear();
        PayActivity.getInstance().isSupportWallet = false;
        // Only a value above zero is treated as a stored pay type id.
        int lastPayTypeId = prefs.getInt("last_pay_type");

        if (lastPayTypeId > 0) {
            List<PayTypeInfo> payTypeTemp = PayActivity.getInstance().filtratePayType();
            lastPayTypeFound = false;
            lastPayType = null;
            // The entry matching the stored id goes to lastPayType and every other entry to
            // payTypes. If the id matches several entries, the last one is kept and the earlier
            // ones appear in neither place. The wallet flag is raised for type 7 even when that
            // entry is the last-used one.
            for (PayTypeInfo payTypeInfo : payTypeTemp) {
                if (lastPayTypeId == payTypeInfo.type) {
                    lastPayTypeFound = true;
                    lastPayType = payTypeInfo;
                } else {
                    payTypes.add(payTypeInfo);
                }
                if (payTypeInfo.type == 7) {
                    PayActivity.getInstance().isSupportWallet = true;
                }
            }
        } else {
            // Without a stored id, payTypes is reassigned to the list that filtratePayType
            // returns, and no item is set aside.
            lastPayTypeFound = false;
            payTypes = PayActivity.getInstance().filtratePayType();
            for (PayTypeInfo payTypeInfo : payTypes) {
                if (payTypeInfo.type == 7) {
                    PayActivity.getInstance().isSupportWallet = true;
                }
            }
        }

        // A stored id that matches nothing leaves the flag false, so the top section is hidden and
        // every type stays in the lower list.
        if (lastPayTypeFound && lastPayType != null) {
            topPayTypeLayout.setVisibility(View.VISIBLE);
            topPayTypeText.setText("常用支付方式");
            bottomPayTypeText.setText("其他支付方式");

            payTypeIcon.setBackgroundResource(PayTypeIconMapper.getIconRes(this,
                lastPayType.getType()));
            payTypeNameText.setText(lastPayType.getName());

            // A discount strictly between 0 and 100 is shown in tenths with one decimal: 85 gives
            // "8.5折" and 80 gives "8.0折". Any other value falls back to the map entry for this
            // type.
            if (lastPayType.discount > 0 && lastPayType.discount < 100) {
                BigDecimal discountDecimal = new BigDecimal(lastPayType.discount);
                BigDecimal moved = discountDecimal.divide(new BigDecimal(10));
                String discountStr = moved.setScale(1).toString() + "折";
                discountText.setText(discountStr);
                discountText.setVisibility(View.VISIBLE);
            } else if (PayActivity.getInstance().getMapPayTypeShowe().containsKey(
                String.valueOf(lastPayType.type))) {
                String[] result =
                        (String[]) PayActivity.getInstance().getMapPayTypeShowe().get(String.valueOf(lastPayType.type));
                discountText.setText(result[0]);
                discountText.setVisibility(View.VISIBLE);
            } else {
                discountText.setVisibility(View.GONE);
            }

            if (PayActivity.getInstance().getMapPayTypeShowe().containsKey(
                String.valueOf(lastPayType.type))) {
                String[] result =
                        (String[]) PayActivity.getInstance().getMapPayTypeShowe().get(String.valueOf(lastPayType.type));
                payTypeMsgText.setText(result[1]);
                payTypeMsgText.setVisibility(View.VISIBLE);
            } else {
                payTypeMsgText.setVisibility(View.GONE);
            }

            // The balance row appears only for the wallet type and uses the same divide-by-ten
            // integer rule as the price, so 1234 shows as 123.
            if (lastPayType.getType() == 7) {
                int balance = PayActivity.getInstance().mBalance / 10;
                balanceText.setText(String.valueOf(balance));
                balanceLayout.setVisibility(View.VISIBLE);
            } else {
                balanceLayout.setVisibility(View.GONE);
            }

            // The click listener is attached only when the last-used row is shown, so a hidden row
            // gets no listener here.
            payTypeItemView.setOnClickListener(new ChargeTypeClickListener(this));
        } else {
            topPayTypeLayout.setVisibility(View.GONE);
            // With no last-used type, the lower heading switches to a prompt to choose a pay type.
            bottomPayTypeText.setText("请选择支付方式");
        }
    }

    @Override
    public void onClick(View v) {
        // Ids come from ResourceUtil.getId at run time, so an if/else chain is used; taps on pay
        // types are not handled here but by their own listeners.
        int clickId = v.getId();

        if (clickId == ResourceUtil.getId(this, "rl_left_activity")) {
            showExitDialog();
        } else if (clickId == ResourceUtil.getId(this, "ll_right_activity_btn")) {
            //用户帮助
            StatsReporter.reportEvent("cashier_click_appchinahelp");
            Intent intent = new Intent(this, ServiceCenterActivity.class);
            startActivity(intent);
        } else if (clickId == ResourceUtil.getId(this, "btn_charge")) {
            //充值
            StatsReporter.reportEvent("cashier_click_recharge");
            // PayActivity's mActivity is pointed at this screen before the charge type list is
            // requested.
            PayActivity.getInstance().mActivity = PayHubActivity.this;

            PayActivity.getInstance().getChargetypeList(new ChargeStartListener(this));
        } else if (clickId == ResourceUtil.getId(this, "iv_notice_del_aipay")) {
            //公告删除
            noticeLayout.setVisibility(View.GONE);
        } else if (clickId == ResourceUtil.getId(this, "tv_notice_aipay")) {
            //公告详情
        }
    }

}
