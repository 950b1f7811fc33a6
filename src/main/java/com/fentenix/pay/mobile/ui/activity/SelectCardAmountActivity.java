/*
 * Collects a prepaid card's type, face value, number and password, then submits it either to pay
 * the current order or to top up the in-app bean balance. onCreate reads the pay type and the
 * pay-or-charge mark from the launching intent. It then fills either the game card list from the
 * "dianka_" settings or the denomination list for the selected charge card type. A submit click
 * validates the inputs, converts the amount to fen and branches: a recharge goes through
 * confirmRecharge to submitCharge, and a payment goes through checkAmountAndPay to submitPayment
 * or to a recharge offer. Selection state is reached by other classes through the static
 * accessors, and order data is read from and written to the PayActivity singleton.
 */
package com.fentenix.pay.mobile.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentenix.pay.mobile.protocol.schema.PayTypeInfo;
import com.fentenix.pay.mobile.protocol.request.AccountTokenRequest;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayDispatcher;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.PayConfigHelper;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.String_List;
import com.fentenix.pay.mobile.iapppaysecservice.ui.ConfirmDialogBuilder;
import com.fentenix.pay.mobile.iapppaysecservice.ui.OneButtonDialogBuilder;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy;
import com.fentenix.pay.mobile.iapppaysecservice.utils.NetworkUtils;
import com.fentenix.pay.mobile.ui.util.ResourceUtil;
import com.fentenix.pay.mobile.ui.util.StatsReporter;
import com.fentenix.pay.mobile.ui.widget.ChoiceDialog;

import java.math.BigDecimal;
import java.util.ArrayList;

import unnamed.AmountTextWatcher2;
import unnamed.BaseDialogListener;
import unnamed.CardAmountItemListener;
import unnamed.CardTypeItemListener;
import unnamed.CardValueItemListener;
import unnamed.ChargeConfirmListener;
import unnamed.ChargeResultCallback;
import unnamed.ConfirmPayListener;
import unnamed.FinishActivityListener;
import unnamed.GameCardChargeCallback;
import unnamed.GameCardChargeQueryCallback;
import unnamed.GameCardPayCallback;
import unnamed.NoopDialogListener;
import unnamed.RetryPayListener;

/**
 * Selection state lives in private fields that the choice dialogs' listeners can only reach
 * through the static helpers near the end. A change of charge card type therefore has to be
 * followed by loadCardTypeDataFor and a hint refresh, so that the lists, length bounds and hints
 * match the new index.
 */
public class SelectCardAmountActivity extends BaseActivity implements View.OnClickListener {
    public EditText amountEdit;
    Button submitButton;
    public EditText cardNumberEdit;
    public EditText cardPasswordEdit;
    /**
     * Denominations of the current charge card type, as strings in fen, taken straight from
     * PayConfigHelper. amountLabels holds the same entries in the same order as whole-yuan labels,
     * so one index picks both.
     */
    private ArrayList cardValues;
    private String[] amountLabels;
    public TextView cardTypeText;
    public TextView cardAmountText;
    TextView beanCountText;
    /**
     * Length bounds are set per card type by loadCardTypeData. The max caps the input fields and
     * the min is checked on submit. Game cards use a fixed cap of 32 and no minimum.
     */
    public int cardNumberMaxLength;
    int cardNumberMinLength;
    public int cardPasswordMaxLength;
    int cardPasswordMinLength;
    public ChoiceDialog dialog;
    LinearLayout chargeListLayout;
    /**
     * 0 means a direct bean recharge, and any other value (the intent default is 1) means paying
     * an order. The -1 only holds until onCreate reads the intent.
     */
    int payOrChargeMark = -1;
    PayTypeInfo typeSchema;
    /**
     * Indexes into the charge card type titles, into amountLabels/cardValues, and into the game
     * card arrays. All three start at the first entry.
     */
    private int selectedCardTypeIndex = 0;
    private int selectedAmountIndex = 0;
    private int selectedGameCardIndex = 0;
    /**
     * Parallel arrays built from the "type#name" game card settings. The code is sent as the card
     * type and the name is shown in the picker.
     */
    String[] cardTypeCodes;
    public String[] cardTypeNames;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceUtil.getLayout(this, "ipay_ui_select_card_amount"));
        chargeListLayout = (LinearLayout) this.findViewById(ResourceUtil.getId(this, "ll_charge_listview"));
        beanCountText = (TextView) this.findViewById(ResourceUtil.getId(this, "tv_dou"));
        cardTypeText = (TextView) this.findViewById(ResourceUtil.getId(this, "tv_card_type"));
        cardAmountText = (TextView) this.findViewById(ResourceUtil.getId(this, "tv_card_amount"));
        amountEdit = (EditText) this.findViewById(ResourceUtil.getId(this, "et_card_amount"));
        cardNumberEdit = (EditText) this.findViewById(ResourceUtil.getId(this, "et_card_number"));
        cardPasswordEdit = (EditText) this.findViewById(ResourceUtil.getId(this, "et_card_password"));
        submitButton = (Button) this.findViewById(ResourceUtil.getId(this, "btn_submit"));
        rightLayout.setVisibility(View.GONE);
        leftLayout.setOnClickListener(this);
        cardTypeText.setOnClickListener(this);
        cardAmountText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        this.setPinInput(amountEdit);
        amountEdit.addTextChangedListener(new AmountTextWatcher2(this));

        // 获取传过来的值---------------------------------------
        Intent intent = getIntent();
        // The intent must carry TYPE_SCHEMA, because every later branch reads typeSchema.payType
        // and feeRate directly.
        typeSchema = (PayTypeInfo) intent.getSerializableExtra("TYPE_SCHEMA");
        payOrChargeMark = intent.getIntExtra("MARK_PAY_OR_CHARGE", 1);
        if (payOrChargeMark == 1) { //支付 获取价格（最终金额）
            // For an order payment the final price is stored on the PayActivity singleton, where
            // checkAmountAndPay and submitPayment read it back and compare it with card values in
            // fen.
            PayActivity.getInstance().mFinalPrice = PayActivity.getInstance().getFinalPricePay(typeSchema);
        }
        String titleName;
        // Pay type 8 takes the game card flow with a free amount field. Every other type takes the
        // charge card flow with fixed denominations.
        if (typeSchema.payType == 8) { // 游戏点卡走这部分，否则走普通充值卡部分
            titleName = "游戏点卡";

            // 3.1 解析接入方传过来的卡
            String rk = PayActivity.getInstance().mHelper.getString("dianka_num", "0");
            int gameCardNum = Integer.parseInt(rk);
            if (gameCardNum > 0) {
                cardTypeCodes = new String[gameCardNum];
                cardTypeNames = new String[gameCardNum];
                // Each "dianka_i" entry is split on '#': the first part is the type code and the
                // second is the display name. An empty entry leaves its slot null.
                for (int i = 0; i < gameCardNum; i++) {
                    String gameCardParam = PayActivity.getInstance().mHelper.getString("dianka_" + i, "");
                    if (!TextUtils.isEmpty(gameCardParam)) {
                        // 每项格式为 "类型#名称"
                        String[] gameCardParamArray = gameCardParam.split("#");
                        String gameCardType = gameCardParamArray[0];
                        String gameCardName = gameCardParamArray[1];
                        cardTypeCodes[i] = gameCardType;
                        cardTypeNames[i] = gameCardName;
                    }
                }
            }
            // This is only true when the count was zero or less. The toast and finish stop setup
            // before anything indexes into the arrays.
            if (cardTypeNames == null || cardTypeCodes == null) {
                showToast("数据解析出错");
                finish();
                return;
            }
            cardTypeText.setText(cardTypeNames[selectedGameCardIndex]);
            cardAmountText.setVisibility(View.GONE);
            amountEdit.setVisibility(View.VISIBLE);

            // 4 展现豆的个数
            refreshGameCardHint();
            // The game card number and password are capped at 32 characters, as no per-type bounds
            // exist for them.
            setLimitedInput(cardNumberEdit, 32);
            setLimitedInput(cardPasswordEdit, 32);
        } else {
            titleName = "充值卡";
            String[] pay_shenzhoufu_charge_card_title = String_List.pay_shenzhoufu_charge_card_title;
            cardTypeText.setText(pay_shenzhoufu_charge_card_title[selectedCardTypeIndex]);
            // 3.2 解析面额
            loadCardTypeData(selectedCardTypeIndex);
            // loadCardTypeData has just loaded the first card type's denominations and length
            // bounds. If the config had no list, it already showed the error and called finish and
            // left amountLabels null, so setup stops here.
            if (amountLabels == null) {
                return;
            }
            cardAmountText.setText(amountLabels[selectedAmountIndex]);
            cardAmountText.setVisibility(View.VISIBLE);
            amountEdit.setVisibility(View.GONE);
            // 4 展现豆的个数
            bindViews();
            // These caps use the bounds just set by loadCardTypeData, so they must come after that
            // call.
            setLimitedInput(cardNumberEdit, cardNumberMaxLength);
            setLimitedInput(cardPasswordEdit, cardPasswordMaxLength);
        }
        // The title and button label depend only on the mark: 0 reads as a bean recharge, anything
        // else as a payment.
        if (payOrChargeMark == 0) {//直接充值
            titleView.setText(titleName + "充值");
            submitButton.setText("充值应用豆");
        } else {//支付订单
            titleView.setText(titleName + "支付");
            submitButton.setText("支付");
        }
    }

    /**
     * Turns a yuan amount into the beans it buys after a fee rate in percent: yuan × (1 −
     * feeRate/100) × 10, cut to an int. Example: 50 yuan at rate 5 gives a fee of 2.5 and 47.5
     * left, so 475 beans; at rate 0 it gives 500 beans.
     */
    private String calculateBeanText(int beanCount) {
        BigDecimal bigBeanCount = new BigDecimal(beanCount);
        BigDecimal chargeFee = bigBeanCount.multiply(new BigDecimal(typeSchema.feeRate).divide(new BigDecimal(100)));
        return "" + bigBeanCount.subtract(chargeFee).multiply(new BigDecimal(10)).intValue();
    }

    /**
     * Reads the typed yuan amount. Empty or zero gives a bean estimate for 0 and hints without an
     * amount, such as "请输入游戏点卡卡号", while 30 gives "请输入30元游戏点卡卡号".
     */
    private void refreshGameCardHint() {
        int i = 0;
        String hint = "";
        String string = amountEdit.getText().toString().trim();
        if (!isEmpty(string)) {
            i = Integer.valueOf(string);
            if (i > 0) {
                hint = i + "元";
            }
        }
        beanCountText.setText(calculateBeanText(i));
        cardNumberEdit.setHint("请输入" + hint + "游戏点卡卡号");
        cardPasswordEdit.setHint("请输入" + hint + "游戏点卡密码");
    }

    private void bindViews() {
        // Denominations are held in fen, so 5000 becomes 50 yuan for the bean estimate and the
        // hints. selectedAmountIndex must lie inside cardValues.
        int value = Integer.valueOf((String) cardValues.get(selectedAmountIndex)) / 100;
        beanCountText.setText(calculateBeanText(value));
        cardNumberEdit.setHint("请输入" + value + "元话费卡卡号");
        cardPasswordEdit.setHint("请输入" + value + "元话费卡密码");
    }

    /**
     * Compares the card value with the order's final price, both in fen, and picks one of three
     * outcomes. A larger card gets a confirmation that the surplus goes to beans; a smaller card
     * gets an offer to recharge first or change card; an exact match is paid at once.
     */
    private void checkAmountAndPay(final PayTypeInfo schema, final String cardno, final String cardpwd, final String cardType,
            final int points) {
        if (points > PayActivity.getInstance().mFinalPrice) {
            // 检查“卡面额”>“订单金额”
            int sendBeans;
            String msg = null;
            String amount;
            String commodityPrice;
            if (schema.feeRate > 0) {
                // The fee applies only to the surplus above the order price, in integer fen.
                // Example: card 10000, price 6000, rate 5 gives a surplus of 4000, a fee of 200
                // and 3800 fen to beans, shown as 100元, 60.00元, 2.00元, 38.00元 (380豆).
                int chargeFee = schema.feeRate * (points - PayActivity.getInstance().mFinalPrice) / 100;
                sendBeans = (points - PayActivity.getInstance().mFinalPrice) - chargeFee;
                // One bean is 10 fen here, so the bean count is sendBeans / 10 with the remainder
                // dropped.
                String beanCount = new BigDecimal(sendBeans / 10).toString();
                // An integer fen value divided by 100 has at most two decimals, so setScale(2)
                // only pads and never needs rounding.
                String chargeFeePrint = new BigDecimal(chargeFee).divide(new BigDecimal(100.0)).setScale(2).toString();
                String sendBeansPrint = new BigDecimal(sendBeans).divide(new BigDecimal(100.0)).setScale(2).toString();
                // The total is shown in whole yuan, so a card value that is not a multiple of 100
                // fen loses its fraction in this text.
                amount = new BigDecimal(points / 100).toString();
                commodityPrice = new BigDecimal(PayActivity.getInstance().mFinalPrice).divide(new BigDecimal(100.0))
                        .setScale(2).toString();
                msg = "您支付" + amount + "元，其中商品价格" + commodityPrice + "元，手续费为" + chargeFeePrint + "元，存入应用豆"
                        + sendBeansPrint + "元（" + beanCount + "豆)";
            } else {
                sendBeans = (points - PayActivity.getInstance().mFinalPrice);
                String beanCount = new BigDecimal(sendBeans / 10).toString();
                String sendBeansPrint = new BigDecimal(sendBeans).divide(new BigDecimal(100.0)).setScale(2).toString();
                amount = new BigDecimal(points / 100).toString();
                commodityPrice = new BigDecimal(PayActivity.getInstance().mFinalPrice).divide(new BigDecimal(100.0))
                        .setScale(2).toString();
                msg = "您支付" + amount + "元，其中商品价格" + commodityPrice + "元，存入应用豆" + sendBeansPrint + "元（" + beanCount + "豆)";
            }

            // Nothing is sent here. ChargeConfirmListener receives all the card data and acts when
            // the user confirms.
            new ConfirmDialogBuilder(this).setMessage(msg)
                    .setOkListener(new ChargeConfirmListener(this, schema, cardno, cardpwd, cardType, points)).show();
        } else if (points < PayActivity.getInstance().mFinalPrice) {
            String msg = null;
            // 检查“卡面额“<”订单金额“
            if (schema.feeRate > 0) {
                // When the card is worth less than the order, the fee shown is on the whole card
                // value, as for a recharge: 5000 fen at rate 5 shows 2.50元.
                int chargeFee = points * typeSchema.feeRate / 100;
                String chargeFeePrint = new BigDecimal(chargeFee).divide(new BigDecimal(100.0)).setScale(2).toString();
                msg = "您选择的卡面额小于订单金额，您可以先充值后支付（充值手续费" + chargeFeePrint + "元），或选用其他面额的卡支付";
            } else
                msg = "您选择的卡面额小于订单金额，您可以先充值后支付，或选用其他面额的卡支付";
            // "去充值" hands the card data to ConfirmPayListener. "更换卡" goes to NoopDialogListener,
            // which is given no card data.
            new ConfirmDialogBuilder(this).setMessage(msg).setOkButton("去充值", new ConfirmPayListener(this, schema, cardno, cardpwd, cardType, points))
                    .setCancelButton("更换卡", new NoopDialogListener(this)).show();
        } else { // 检查“卡面额”=”订单金额“
            // Equal values need no confirmation and go straight to payment.
            submitPayment(schema, cardno, cardpwd, cardType, points);
        }
    }

    /**
     * For a direct recharge with a fee, shows the breakdown before anything is sent; with no fee
     * it submits at once. Example: 5000 fen at rate 5 gives a fee of 250 and 4750 fen kept, shown
     * as 共充值50元, 2.50元 fee, 47.50元 (475豆).
     */
    private void confirmRecharge(final PayTypeInfo schema, final String cardno, final String cardpwd, final String cardType, final int points) {

        if (schema.feeRate > 0) {
            int chargeFee = points * schema.feeRate / 100;
            String chargeFeePrint = new BigDecimal(chargeFee).divide(new BigDecimal(100.0)).setScale(2).toString();
            int sendBeans = (points - chargeFee);
            String beanCount = new BigDecimal(sendBeans / 10).toString();
            String sendBeansPrint = new BigDecimal(sendBeans).divide(new BigDecimal(100.0)).setScale(2).toString();
            String msg = "您共充值" + (points / 100) + "元，其中" + chargeFeePrint + "元为商家手续费，其余" + sendBeansPrint + "元（" + beanCount
                    + "豆)充入应用豆";

            // "继续充值" passes the card data to RetryPayListener, while "其他充值方式" goes to
            // FinishActivityListener without sending anything.
            new ConfirmDialogBuilder(this).setMessage(msg)
                    .setOkButton("继续充值", new RetryPayListener(this, schema, cardno, cardpwd, cardType, points))
                    .setCancelButton("其他充值方式", new FinishActivityListener(this)).show();
        } else {
            submitCharge(schema, cardno, cardpwd, cardType, points);
        }
    }

    /**
     * Maps card type index 0, 1 or 2 to its config key and to its card number and password length
     * bounds. Any other index changes neither, so the previous list and bounds stay.
     */
    private void loadCardTypeData(int index) {
        if (index == 0) {
            cardValues = PayConfigHelper.getInstance(this).getShenzhoufuCardTypes("shenzhoufu_pay_szx");
            cardNumberMinLength = 10;
            cardNumberMaxLength = 17;
            cardPasswordMinLength = 8;
            cardPasswordMaxLength = 21;
        } else if (index == 1) {
            cardValues = PayConfigHelper.getInstance(this).getShenzhoufuCardTypes("shenzhoufu_pay_unicom");
            cardNumberMinLength = 15;
            cardNumberMaxLength = 15;
            cardPasswordMinLength = 19;
            cardPasswordMaxLength = 19;
        } else if (index == 2) {
            cardValues = PayConfigHelper.getInstance(this).getShenzhoufuCardTypes("shenzhoufu_pay_telecom");
            cardNumberMinLength = 19;
            cardNumberMaxLength = 19;
            cardPasswordMinLength = 18;
            cardPasswordMaxLength = 18;
        }

        // When the list is missing, the screen is closed and amountLabels is left as it was, which
        // is null on the first call; onCreate checks for that.
        if (cardValues == null) {
            showToast("数据解析出错");
            finish();
        } else {
            // 解析后的面额
            amountLabels = new String[cardValues.size()];
            for (int i = 0; i < cardValues.size(); i++) {
                // Labels are whole yuan, so "5000" becomes "50元" and any fen are dropped.
                int value = Integer.parseInt((String) cardValues.get(i)) / 100;
                String amount = value + "元";
                amountLabels[i] = amount;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // View IDs are looked up by resource name on each click and then compared. The back area,
        // submit button, card type text and amount text each get a branch.
        int viewId = v.getId();
        String idResId = "rl_left_activity";
        int rid = ResourceUtil.getId(this, idResId);
        if (viewId == rid) {
            finish();
        } else if (viewId == ResourceUtil.getId(this, "btn_submit")) {
            if (typeSchema.payType == 8) {
                // The chosen game card code is sent as cardType, and the amount field holds whole
                // yuan.
                String cardType = cardTypeCodes[selectedGameCardIndex];
                String amount = amountEdit.getText().toString().trim();
                String cardno = cardNumberEdit.getText().toString().trim();
                String cardpwd = cardPasswordEdit.getText().toString().trim();
                // Checks run in the order amount, number, password and stop at the first empty
                // field with its toast.
                if (isEmpty(amount)) {
                    showToast("金额不能为空");
                } else if (isEmpty(cardno)) {
                    showToast("卡号不能为空");
                } else if (isEmpty(cardpwd)) {
                    showToast("密码不能为空");
                } else {
                    // Converts yuan to fen (30 becomes 3000), the unit both submit paths expect.
                    int price = Integer.parseInt(amount) * 100;
                    if (payOrChargeMark == 0) {
                        StatsReporter.reportEvent("recharge_pay_gamecardspay");
                        confirmRecharge(typeSchema, cardno, cardpwd, cardType, price);
                    } else {
                        StatsReporter.reportEvent("cashier_pay_gamecardspay");
                        checkAmountAndPay(typeSchema, cardno, cardpwd, cardType, price);
                    }
                }
            } else {
                // Charge cards send the type index as text ("0", "1" or "2") and the selected
                // denomination, which is already in fen.
                String cardType = String.valueOf(selectedCardTypeIndex);
                String amount = (String) cardValues.get(selectedAmountIndex);
                String cardno = cardNumberEdit.getText().toString().trim();
                String cardpwd = cardPasswordEdit.getText().toString().trim();
                // Only the minimum length is checked here; the maximum is enforced by the input
                // cap set in onCreate.
                if (isEmpty(cardno) || cardno.length() < cardNumberMinLength) {
                    showToast("卡号不能为空,且位数不能小于 " + cardNumberMinLength);
                } else if (isEmpty(cardpwd) || cardpwd.length() < cardPasswordMinLength) {
                    showToast("密码不能为空,且位数不能小于 " + cardPasswordMinLength);
                } else {
                    int price = Integer.parseInt(amount);
                    if (payOrChargeMark == 0) {
                        StatsReporter.reportEvent("recharge_pay_mobilecardspay");
                        confirmRecharge(typeSchema, cardno, cardpwd, cardType, price);
                    } else {
                        StatsReporter.reportEvent("cashier_pay_mobilecardspay");
                        checkAmountAndPay(typeSchema, cardno, cardpwd, cardType, price);
                    }
                }
            }
        } else if (viewId == ResourceUtil.getId(this, "tv_card_type")) {
            // Each branch builds a single-choice dialog opened on the current index. The chosen
            // item goes to a listener that is given this activity.
            if (typeSchema.payType == 8) {
                // 游戏卡点击
                dialog = new ChoiceDialog.Builder(this).setTitle("请选择游戏点卡类型").setCancelable()
                        .setSingleChoiceItems(cardTypeNames, selectedGameCardIndex, new CardValueItemListener(this)).create();
            } else {
                String[] selections = String_List.pay_shenzhoufu_charge_card_title;
                dialog = new ChoiceDialog.Builder(this).setTitle("请选择充值卡类型").setCancelable()
                        .setSingleChoiceItems(selections, selectedCardTypeIndex, new CardTypeItemListener(this, selections)).create();
            }
        } else if (viewId == ResourceUtil.getId(this, "tv_card_amount")) {
            // 切记：游戏卡不展示
            if (typeSchema.payType == 2) {
                // The picker opens only for pay type 2; any other charge type gets no amount
                // dialog.
                dialog = new ChoiceDialog.Builder(this).setTitle("请选择充值卡面额").setCancelable()
                        .setSingleChoiceItems(amountLabels, selectedAmountIndex, new CardAmountItemListener(this)).create();
            }

        }
    }

    /**
     * These static helpers give code that holds only this activity access to the private selection
     * state, loaders and hint refreshes.
     */
    public static String[] getAmountLabels(SelectCardAmountActivity selectCardAmountActivity) {
        return selectCardAmountActivity.amountLabels;
    }

    public static int getSelectedAmountIndex(SelectCardAmountActivity selectCardAmountActivity) {
        return selectCardAmountActivity.selectedAmountIndex;
    }

    /**
     * Stores the index and returns it unchanged.
     */
    public static int setSelectedAmountIndex(SelectCardAmountActivity selectCardAmountActivity, int index) {
        selectCardAmountActivity.selectedAmountIndex = index;
        return index;
    }

    public static int getSelectedCardTypeIndex(SelectCardAmountActivity selectCardAmountActivity) {
        return selectCardAmountActivity.selectedCardTypeIndex;
    }

    public static int setSelectedCardTypeIndex(SelectCardAmountActivity selectCardAmountActivity, int index) {
        selectCardAmountActivity.selectedCardTypeIndex = index;
        return index;
    }

    /**
     * After a new card type index, this reloads cardValues, the labels and the length bounds. The
     * amount index must then be valid for the new list before refreshCardHintFor reads it.
     */
    public static void loadCardTypeDataFor(SelectCardAmountActivity selectCardAmountActivity, int index) {
        selectCardAmountActivity.loadCardTypeData(index);
    }

    public static int setSelectedGameCardIndex(SelectCardAmountActivity selectCardAmountActivity, int index) {
        selectCardAmountActivity.selectedGameCardIndex = index;
        return index;
    }

    /**
     * Recomputes the charge card bean estimate and hints from the current amount index.
     */
    public static void refreshCardHintFor(SelectCardAmountActivity selectCardAmountActivity) {
        selectCardAmountActivity.bindViews();
    }

    /**
     * Recomputes the game card bean estimate and hints from the amount field text.
     */
    public static void refreshGameCardHintFor(SelectCardAmountActivity selectCardAmountActivity) {
        selectCardAmountActivity.refreshGameCardHint();
    }

    /**
     * 提交充值
     *
     * @param points
     *            卡面值，单位：分
     */
    public final void submitCharge(PayTypeInfo payTypeInfo, String cardno, String cardpwd, String cardType, final int points) {
        // A recharge sends the whole card value as both price and cardAmount. This activity is
        // registered as PayActivity's mActivity before anything else, because the offline dialog
        // below uses that field as its context.
        if (payTypeInfo.payType == 8) {
            // 游戏卡充值
            PayActivity.getInstance().mActivity = this;
            // 判断网络情况
            if (!NetworkUtils.isNetworkAvailable(PayActivity.getInstance().mActivity)) {
                // A game card recharge stops here when offline, showing a non-cancellable message
                // whose OK goes to BaseDialogListener.
                OneButtonDialogBuilder builder = new OneButtonDialogBuilder(PayActivity.getInstance().mActivity);
                // ResourceHelper is initialised with the activity before the message string is
                // looked up.
                ResourceHelper.init(PayActivity.getInstance().mActivity);
                builder.setMessage(ResourceHelper.getString("pay_network_unconnent", new Object[0])).disableCancel()
                        .setOkListener(new BaseDialogListener(this)).show();
                return;
            }
            AccountTokenRequest accountTokenRequest = new AccountTokenRequest();
            accountTokenRequest.payType = 8;
            accountTokenRequest.price = points;
            accountTokenRequest.pricingId = PayActivity.getInstance().getmPricingMessageResponse().getPricingId();
            accountTokenRequest.cardNumber = cardno;
            // The password is encrypted with DesProxy using PayActivity's RANDOM_KEY before it
            // goes into the request, while the card number is sent as typed.
            accountTokenRequest.cardPassword = DesProxy.encrypt(cardpwd, PayActivity.getInstance().RANDOM_KEY);
            accountTokenRequest.cardType = cardType;
            accountTokenRequest.cardAmount = points;
            PayDispatcher dispatcher = new PayDispatcher();
            // PayDispatcher sends the request through PayActivity and reports the outcome to
            // GameCardChargeQueryCallback.
            dispatcher.showPaying(PayActivity.getInstance(), accountTokenRequest, new GameCardChargeQueryCallback(this));
        } else {
            // 普通卡充值
            PayActivity.getInstance().mActivity = this;
            AccountTokenRequest request = new AccountTokenRequest();
            request.price = points; // 金额
            request.pricingId = PayActivity.getInstance().getmPricingMessageResponse().getPricingId();
            request.payType = 2;
            request.cardNumber = cardno;
            request.cardPassword = DesProxy.encrypt(cardpwd, PayActivity.getInstance().RANDOM_KEY);
            request.cardType = cardType;
            request.cardAmount = points;
            PayDispatcher dispatcher = new PayDispatcher();
            // Charge card recharges use request pay type 2 and report to GameCardChargeCallback.
            dispatcher.showPaying(PayActivity.getInstance(), request, new GameCardChargeCallback(this));
        }
    }

    /**
     * 确认支付
     *
     * @param points
     *            卡面值，单位：分
     */
    public final void submitPayment(PayTypeInfo payTypeInfo, String cardno, String cardpwd, String cardType, final int points) {
        // A payment sends the order's final price as price and the card value as cardAmount, so
        // the two differ when a larger card is used. Fee info and the pricing ID come from the
        // singleton, and the last result message comes from PayResultQuery.
        if (payTypeInfo.payType == 8) {
            PayActivity.getInstance().mActivity = this;
            AccountTokenRequest request = new AccountTokenRequest();
            request.payType = 8;
            request.resultMessage = PayResultQuery.payResultMessage;
            request.price = PayActivity.getInstance().mFinalPrice;
            request.feeInfo = PayActivity.getInstance().mFeeinfoSchema.getFeeInfo();
            request.pricingId = PayActivity.getInstance().mPricingMessageResponse.getPricingId();
            request.cardNumber = cardno;
            request.cardPassword = DesProxy.encrypt(cardpwd, PayActivity.getInstance().RANDOM_KEY);
            request.cardType = cardType;
            request.cardAmount = points;
            PayActivity.getInstance().mActivity = this;
            PayDispatcher dispatcher = new PayDispatcher();

            // Besides the activity, the game card callback receives the card type and the request
            // itself.
            dispatcher.showPaying(PayActivity.getInstance(), request, new GameCardPayCallback(this, cardType, request));
        } else {
            PayActivity.getInstance().mActivity = this;
            AccountTokenRequest request = new AccountTokenRequest();
            request.payType = 2;
            request.resultMessage = PayResultQuery.payResultMessage;
            request.price = PayActivity.getInstance().mFinalPrice;
            request.feeInfo = PayActivity.getInstance().mFeeinfoSchema.getFeeInfo();
            request.pricingId = PayActivity.getInstance().mPricingMessageResponse.getPricingId();
            request.cardType = cardType;
            request.cardNumber = cardno;
            request.cardPassword = DesProxy.encrypt(cardpwd, PayActivity.getInstance().RANDOM_KEY);
            request.cardAmount = points;
            PayActivity.getInstance().mActivity = this;
            PayDispatcher dispatcher = new PayDispatcher();
            // Charge card payments report to ChargeResultCallback together with the request.
            dispatcher.showPaying(PayActivity.getInstance(), request, new ChargeResultCallback(this, request));
        }
    }

}
