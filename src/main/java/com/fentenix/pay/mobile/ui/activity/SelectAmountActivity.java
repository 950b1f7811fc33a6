/*
 * Lets the user pick or type a recharge amount, previews how many beans it buys, and starts a
 * payment through the channel passed in by the previous screen. onCreate reads that channel from
 * the intent and a colon-separated list of amounts from the shared helper, then builds the amount
 * grid and the input box. On submit, the submit method reports a stats event, sets amountFen from
 * either the grid selection or the validated text, and calls bindViews. That method either shows a
 * fee confirmation dialog or goes straight to startPayment. Static helpers read and write an
 * instance's private fields from outside it.
 */
package com.fentenix.pay.mobile.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentenix.mpay.main.SdkMain;
import com.fentenix.pay.mobile.protocol.schema.PayTypeInfo;
import com.fentenix.pay.mobile.protocol.request.PayRequest;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.ChannelInfo;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery;
import com.fentenix.pay.mobile.iapppaysecservice.ui.ConfirmDialogBuilder;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.ui.util.ResourceUtil;
import com.fentenix.pay.mobile.ui.util.StatsReporter;

import java.math.BigDecimal;
import java.util.ArrayList;

import unnamed.AmountConfirmListener;
import unnamed.PayAlipayTask;
import unnamed.AmountTextWatcher;
import unnamed.SelectAmountPayTask;
import unnamed.RetryDialogListener;
import unnamed.UmPayTask;
import unnamed.WeixinPayTask;
import unnamed.CallBackTask;
import unnamed.FinishDialogListener;
import unnamed.AmountClickListener;
import unnamed.BalanceRefreshTask;

public class SelectAmountActivity extends BaseActivity implements View.OnClickListener {
	public static final String TAG = SelectAmountActivity.class.getSimpleName();
	LinearLayout chargeListLayout;
	private PayTypeInfo payType;
	/** 充值界面中虚拟货币的文本框 **/
	private TextView virtualCurrencyView;
	private Button submitButton;
	/**
	 * Amount to pay in fen, set by validateAmount or by submit from the grid selection, and handed
	 * to the payment tasks in startPayment.
	 */
	private int amountFen = 0;
	/**
	 * Grid amounts in yuan, since submit multiplies the selected one by 100 to get fen.
	 */
	private ArrayList<Integer> denominations = new ArrayList<Integer>();
	private AmountSelector adapter;
	private EditText amountInput;
	private AmountSelector.AmountAdapter adapterHolder;
	/**
	 * Minimum charge in yuan; at zero or below, the hint and the minimum check in submit are both
	 * skipped.
	 */
	private int minChargeYuan;
	
	private LinearLayout gridLayout;
	/**
	 * Written through setAmountEdited; when true, submit rejects an empty input box before it
	 * looks at the grid.
	 */
	private boolean amountEdited = false;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded to the pay manager only when one exists, so the screen still works
		// without it.
		if (SdkMain.getInstance().m_IPayManager != null) {
			SdkMain.getInstance().m_IPayManager.onActivityResult(requestCode, resultCode, data);
		}
		Logger.debug("!!!!!!!!!!!!!!!!!!!onActivityResult: "+resultCode);
	}
	
	@Override
	public void onClick(View v) {
		// Only the left title-bar area is handled, and it closes the screen.
		if(v.getId() == ResourceUtil.getId(this, "rl_left_activity")){
			this.finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayout(this, "ipay_ui_select_amount_layout"));
		leftLayout.setOnClickListener(this);
		chargeListLayout = (LinearLayout)this.findViewById(ResourceUtil.getId(this, "ll_charge_listview"));
		gridLayout = (LinearLayout)this.findViewById(ResourceUtil.getId(this, "ll_gridview"));
		virtualCurrencyView = (TextView) findViewById(ResourceUtil.getId(this, "tv_VirtualCurrency"));
		
		submitButton = (Button)this.findViewById(ResourceUtil.getId(this, "btn_submit_pay"));
		submitButton.setOnClickListener(new AmountClickListener(this));
		this.payType = (PayTypeInfo) this.getIntent().getSerializableExtra("PAY_TYPE");
		titleView.setText(payType.name);
		// The ":"-separated string becomes the grid amounts, e.g. "10:50:100" gives [10, 50, 100];
		// channel type 3 reads a separate key instead.
		String denoStr = PayActivity.getInstance().mHelper.getString("charge_input_deno_array","");
		if(payType.type == 3)
			denoStr = PayActivity.getInstance().mHelper.getString("charge_yinlian_deno_array", "");
		if(!TextUtils.isEmpty(denoStr)){
			String denos[] = denoStr.split(":");
			for(String deno: denos){
				try {
					this.denominations.add(Integer.parseInt(deno));
				} catch (Exception e) {
					Logger.debug("input charge deno "+e.toString());
				}
			}
		}
		adapter = new AmountSelector(this, this.denominations, new AmountConfirmListener(this));
		// With no amounts, the grid and the input box are never set up, and amountInput stays
		// null.
		if (this.denominations == null || this.denominations.size() <= 0) {
			Logger.log(TAG, "充值金额列表为空~~~~~");
		}else { 
			// 初始化文本框中的金额
			virtualCurrencyView.setText(this.computeVirtualAmount(adapter.getSelectedAmount()));
			// The grid uses five columns in landscape and three otherwise.
			if(this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
				gridLayout.addView(adapter.createView(5));
			} else {
				gridLayout.addView(adapter.createView(3));
			}
			
			amountInput = (EditText) this.findViewById(ResourceUtil.getId(this, "et_input_amount"));
			if(minChargeYuan > 0){
				amountInput.setHint("最低充值金额" + minChargeYuan + "元");
			}
			amountInput.addTextChangedListener(new AmountTextWatcher(this));
			setPinInput(amountInput);
		}
	}

	public static interface Callback {
		public void onAmountSelected();
	}

    /**
     * Takes yuan, removes the channel fee as a percentage, and converts at 10 beans per yuan,
     * truncating the result; e.g. 50 yuan at feeRate 2 gives a fee of 1, then (50 - 1) * 10 = 490.
     */
    private String computeVirtualAmount(int amount){
    	BigDecimal amountB = new BigDecimal(amount);
    	BigDecimal sxf = amountB.multiply(new BigDecimal(this.payType.feeRate).divide(new BigDecimal(100)));
    	BigDecimal factor = new BigDecimal(10);//乘数，1元10豆
    	int virtualAmount = amountB.subtract(sxf).multiply(factor).intValue();
		return virtualAmount+"";
    }
	
    public static void submit(SelectAmountActivity object){
    	// The channel type picks the stats event here and the payment task in startPayment, so a
    	// new type needs a case in both switches.
    	switch (object.payType.type) {
		case 1:
			StatsReporter.reportEvent("recharge_pay_alipay");
			break;
		case 9:
			StatsReporter.reportEvent("recharge_pay_tenpay");
			break;
		case 16:
			StatsReporter.reportEvent("recharge_pay_creditcardpay");
			break;
		case 25:
			StatsReporter.reportEvent("recharge_pay_fpapay");
			break;
		case 26:
			StatsReporter.reportEvent("recharge_pay_bankcardpay");
			break;
		case 29:
			StatsReporter.reportEvent("");
			break;
		}
		// An emptied input box takes priority over any grid selection.
		if(object.amountEdited && TextUtils.isEmpty(object.amountInput.getText())){
			Toast.makeText(object , "输入的金额不能为空,请重新输入!", Toast.LENGTH_SHORT).show();
		} else if(object. adapter.getSelectedIndex() == -1 && object.amountInput != null && object.validateAmount(object.amountInput) ){
			// For example, with minChargeYuan 10, an entry of 5 yuan (500 fen) is under 1000 fen,
			// so the box is cleared and the user is asked again.
			if(object.minChargeYuan > 0 && object.amountFen < object.minChargeYuan *100  ){
				object.amountInput.setText("");
				Toast.makeText(object, "银联充值最低需要"+ object.minChargeYuan +"元，请重新输入金额", Toast.LENGTH_SHORT).show();
			} else {
				object. bindViews();
			}
		} else if (object. adapter.getSelectedIndex() != -1) {
			// The grid value is in yuan, so 50 becomes 5000 fen.
			object. amountFen = object. adapter.getSelectedAmount() * 100;
			object. bindViews();
		}
	}
    
	public static void refreshPreview(SelectAmountActivity object, int i){
		// The grid's adapter is fetched once and cached, then refreshed on each call so the
		// selection redraws.
		if(object. adapterHolder == null){
			object. adapterHolder = object. adapter.getAdapter();
		}
		object. adapterHolder.notifyDataSetChanged();
		object. virtualCurrencyView.setText(object.computeVirtualAmount(i));
	}
	public static boolean setAmountEdited(SelectAmountActivity object, boolean b){
		return object.amountEdited = b;
	}
	public static AmountSelector getAdapter(SelectAmountActivity object){
		return object.adapter;
	}
	public static EditText getAmountInput(SelectAmountActivity object){
		return object.amountInput;
	}
	public static PayTypeInfo getPayType(SelectAmountActivity object){
		return object.payType;
	}
	public static int getAmountFen(SelectAmountActivity object){
		return object.amountFen;
	}
    
    private  void bindViews(){
		// With a fee, the user must confirm the split first; otherwise payment starts at once.
		if (payType.feeRate > 0) {
			// The fee is taken as a percentage of the fen amount; e.g. 5000 fen at rate 2 gives
			// 100 fen of fee and 4900 fen net, shown as "1.00" and "49.00" yuan with 490 beans.
			float serviceFee = amountFen * payType.feeRate / 100;
			float netAmount = amountFen - serviceFee;
			 BigDecimal divide1 = new BigDecimal(serviceFee).divide(new BigDecimal(100));
			String serviceFeeStr = divide1.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
			 BigDecimal divide =  new BigDecimal(netAmount).divide(new BigDecimal(100));
			String netAmontStr = divide.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
			
			String text = "您共充值" + amountFen / 100 + "元，其中" + serviceFeeStr + "元为商家手续费，其余" + netAmontStr + "元（"+ (int)(netAmount/10) +"豆）充入应用豆";
			new ConfirmDialogBuilder(this).setMessage(text ).setOkButton("继续充值", new RetryDialogListener(this))
					.setCancelButton("其他充值方式", new FinishDialogListener(this)).show();
		} else {
			startPayment(payType.type);
		}
	}
    
    /**
	 * 校验输入的金额，合法时以分为单位保存
	 */
	private boolean validateAmount(EditText amountInput) {
		final String amountStr = amountInput.getText().toString();
		String errMsg = "";
		try {
			if (TextUtils.isEmpty(amountStr)) {
				errMsg = "输入的金额不能为空,请重新输入!";
				Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
				return false;
			}
			// Non-numeric text throws here and is handled by the catch block, which clears the
			// box.
			float amountFenF = Float.parseFloat(amountStr);
			if (TextUtils.isEmpty(amountStr)) {
				errMsg = "您输入的金额不正确,请重新输入!";
			} else if ((int) (amountFenF * 100) <= 0) {
				errMsg = "输入的最小金额为1元,请重新输入!";
			} else if (amountFenF > 1000) {
				errMsg = "输入的金额不能超过1000元,请重新输入!";
			}
			else{
				// Converting through Float.toString keeps the typed decimal digits, so "12.5"
				// becomes exactly 1250 fen and binary rounding of the float is avoided.
				amountFen = new BigDecimal(Float.toString(amountFenF)).multiply(new BigDecimal(100)).intValue();
				return true;
			}
		} catch (Exception e) {
			amountInput.setText("");
			errMsg = "您输入的金额不合法,请重新输入!";
			Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
			return false;
		}
		// Each rejected input clears the box before the toast explains the reason.
		amountInput.setText("");
		Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
		return false;
	}
    
	public final void startPayment(int paychannel) {
		final String goodsName = PayActivity.getInstance().mPricingMessageResponse.getGoodsName() + " "
				+ PayActivity.getInstance().mPricingMessageResponse.getGoodsDesc();
		// The shared PayActivity is pointed at this screen before any task is started.
		PayActivity.getInstance().mActivity = this;
		switch (paychannel) {
		case 1: {// alipay支付宝
			ChannelInfo channelInfo = new ChannelInfo();
			channelInfo.channelName = "充值";
			channelInfo.cardType = "账户充值";
			// The fen amount is shown in yuan with two decimals, e.g. 1250 becomes "12.50".
			channelInfo.price = String.format("%2.2f", amountFen / 100.0);
			channelInfo.extra = "";
			// The result-query flag and count are set before the task starts, with the count
			// holding the fen amount.
			PayResultQuery.payResultDone = true;
			PayResultQuery.resultQueryCount = amountFen;
			 new PayAlipayTask(this, PayActivity.getInstance(),channelInfo,amountFen, PayActivity.getInstance().getmPricingMessageResponse().transId).handle();
		}
			break;
		case 9: {// 财付通
			PayRequest req = new PayRequest();
			req.payChannel = 9;
			// 商品价格
			req.price = amountFen;
			// 充值金额
			req.chargeAmount = amountFen;
			// transid
			req.transId = PayActivity.getInstance().getmPricingMessageResponse().transId;
			// 商品命名
			String productName = PayActivity.getInstance().getmPricingMessageResponse().getGoodsName() + " "
			+ PayActivity.getInstance().getmPricingMessageResponse().getGoodsDesc();
			req.productName = productName;
			PayResultQuery.payResultDone = true;
			PayResultQuery.resultQueryCount = amountFen;
			new BalanceRefreshTask(this, PayActivity.getInstance(),req).handle();
		}
			break;
		case 16:
			//信用卡支付
			new UmPayTask(this, PayActivity.getInstance(), goodsName,PayActivity.getInstance().mPricingMessageResponse.getOrderInfo(),amountFen, amountFen).handle();
			break;
			
		case 26:
			//银行卡支付
			PayActivity.getInstance().isNowpay =false;

				new SelectAmountPayTask(this, PayActivity.getInstance(), goodsName,PayActivity.getInstance().getmPricingMessageResponse().transId, amountFen, amountFen)
						.handle();
			
			break;
			
		case 25:{
			//银联在线快捷支付
			new CallBackTask(this, PayActivity.getInstance(),goodsName,PayActivity.getInstance().getmPricingMessageResponse().transId,amountFen, amountFen).handle();
			
		}
			break;
		case 29://extpay
			ChannelInfo channelinfo = new ChannelInfo();
			channelinfo.channelName = PayActivity.getInstance().mPricingMessageResponse.getGoodsName();
			channelinfo.cardType = PayActivity.getInstance().mPricingMessageResponse.getGoodsDesc();
			channelinfo.price = String.format("%2.2f", amountFen / 100.0);
			// The extra field joins the order info and the fee info with no separator.
			channelinfo.extra = PayActivity.getInstance().mPricingMessageResponse.getOrderInfo() + PayActivity.getInstance().mFeeinfoSchema.getFeeInfo();
			Logger.debug("ext " + channelinfo.extra);
			PayResultQuery.payResultDone = true;
			PayResultQuery.resultQueryCount = amountFen;
			channelinfo.channelCode = PayActivity.getInstance().appid;
			
			// The amount is taken from PayResultQuery.resultQueryCount, which was just set to
			// amountFen.
			new WeixinPayTask(this, PayActivity.getInstance(), channelinfo, PayResultQuery.resultQueryCount, PayActivity.getInstance().mPricingMessageResponse.getOrderInfo()).handle();
			break;
		// Unlisted channel types start no payment.
		default:
			break;
		}
	}
}
