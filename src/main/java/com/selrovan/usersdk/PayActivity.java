/*
 * Collects payment details from the launching Intent, checks the required ones, initialises the
 * payment SDK and sends a ticket login request whose callback gets this activity. The static
 * startPay and startCharge build a request from the activity's entity, sign it with entity.paykey
 * and pass it to SDKApi along with a PayResultCall. The entity therefore has to be set in onCreate
 * before either is called. Every outcome reaches the caller through beforeFinish.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.selrovan.store.CALLEntity;
import com.selrovan.util.Net;
import com.selrovan.util.StringUtil;
import com.fentenix.mpay.main.SDKApi;
import com.fentenix.mpay.main.SdkMain;
import com.fentenix.mpay.tools.PayRequest;

import unnamed.PayCallback2;

public class PayActivity extends Activity {
	CALLEntity entity;
	public int waresId;
	public int price;
	public String exOrderNo;
	public int quantity = 1;
	public String cpPrivateInfo;
	/**
	 * Set once in onCreate from the "isCharge" extra. It decides where the login ticket comes
	 * from, and callers read it through isCharging.
	 */
	private boolean isCharge = false;// 是否是充值

	public static void startPay(PayActivity act, int waresid, int price,
			int quantity, String exorderno, String cpprivateinfo) {
		PayRequest pay_req = new PayRequest();
		pay_req.addParam("notifyurl", act.entity.notifyUri);
		pay_req.addParam("appid", act.entity.payid);
		pay_req.addParam("waresid", waresid);
		pay_req.addParam("quantity", quantity);
		pay_req.addParam("exorderno", exorderno);
		pay_req.addParam("price", price);
		pay_req.addParam("cpprivateinfo", cpprivateinfo);
		// The signed string carries every parameter added above; PayResultCall is given false to
		// mark a purchase.
		String req_str = pay_req.genSignedUrlParamString(act.entity.paykey);
		SDKApi.startPay(act, req_str, new PayResultCall(act,
				act.entity, false));
	}

	public static boolean isCharging(PayActivity act) {
		return act.isCharge;
	}

	public static void startCharge(PayActivity act) {
		PayRequest pay_req = new PayRequest();
		pay_req.addParam("notifyurl", act.entity.notifyUri);
		pay_req.addParam("appid", act.entity.payid);
		// A charge ignores the instance fields, using wares 1, quantity 1, price 100 and
		// entity.yyhdou as the order number; its PayResultCall gets true.
		pay_req.addParam("waresid", 1);
		pay_req.addParam("quantity", 1);
		pay_req.addParam("exorderno", act.entity.yyhdou);
		pay_req.addParam("price", 100);
		pay_req.addParam("cpprivateinfo", "123456");
		String req_str = pay_req.genSignedUrlParamString(act.entity.paykey);
		SDKApi.startCharge(act, req_str, new PayResultCall(act,
				act.entity, true));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent myIntent = getIntent();
		String cpInfo = myIntent.getStringExtra("cpinfo");
		CALLEntity tmpEntity = CALLEntity.convert2Entity(cpInfo);
		if (tmpEntity != null) {
			this.entity = tmpEntity;
		}
		isCharge = myIntent.getBooleanExtra("isCharge", false);// 放在此地是因为下面的lastticket而用
		String lastTicket = myIntent.getStringExtra("lastticket");
		if(isCharge && entity != null){
			// In charge mode the Intent's ticket is replaced by the one stored under appid
			// concatenated with pkgName.
			lastTicket = AccountManager.getCALLEntity(entity.appid+entity.pkgName).lastAccTicket;
		}
		// -1989 marks an absent extra and is tested below.
		this.waresId = myIntent.getIntExtra("waresid", -1989);
		this.price = myIntent.getIntExtra("price", -1989);
		this.exOrderNo = myIntent.getStringExtra("exorderno");
		this.quantity = myIntent.getIntExtra("quantity", 1);
		this.cpPrivateInfo = myIntent.getStringExtra("cpprivateinfo");
		if (StringUtil.isEmpty(this.cpPrivateInfo))
			cpPrivateInfo = "123456";
		if (this.entity == null
				|| this.waresId == -1989
				|| this.price == -1989
				|| StringUtil.isEmpty(lastTicket)) {// 必要项值为空
			// Ends before SDK init, so no login request is sent.
			beforeFinish(2002, null, null);
			return;
		}
		// Landscape maps to 0, anything else to 1.
		SDKApi.init(this, entity.isMini, entity.isLand ? 0 : 1, entity.payid);
		Net.getInstance(this, entity).sendTicketLoginRequest(lastTicket, "", new PayCallback2(this));
	}
	public void beforeFinish(int resultcode, String signvalue, String info) {
		Intent myIntent = new Intent();
		myIntent.putExtra("resultcode", resultcode);
		myIntent.putExtra("signvalue", signvalue);
		myIntent.putExtra("resultinfo", info);
		// Always RESULT_OK; the real outcome travels in the "resultcode" extra.
		setResult(Activity.RESULT_OK, myIntent);
		finish();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return SdkMain.getInstance().m_IPayManager.onCreateDialog(id);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back is reported with the same code as missing input.
		beforeFinish(2002,null,null);
	}
}
