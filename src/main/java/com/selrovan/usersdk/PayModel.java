/*
 * Holds one payment record read from JSON. With an object, each field comes from its lowercase key
 * through opt methods. A missing key gives an empty string, NaN for amount, or 0 for an int. A
 * null argument gives a fixed record with an error message and placeholder values instead.
 */
package com.selrovan.usersdk;

import org.json.JSONObject;

public class PayModel {
	String transId;// 交易号
	double amount;// 支付金额
	String errMsg;// 错误信息
	int status;// 支付状态
	int payType;// 支付类型
	String chargeTime;// 充值时间
	String payTypeName;// 支付渠道名称
	String waresName;// 商品名称
	int count;// 商品数量
	String payTypeInfo;// 支付渠道信息
	String payTime;// 支付时间
	
	public static PayModel getModelFromJsonObject(JSONObject payJson) {
		PayModel model = new PayModel();
		if(payJson != null){
			model.transId = payJson.optString("transid");
			model.amount = payJson.optDouble("amount");
			model.errMsg = payJson.optString("errmsg");
			model.status = payJson.optInt("status");
			model.payType = payJson.optInt("paytype");
			model.chargeTime = payJson.optString("chargetime");
			model.payTypeName = payJson.optString("paytypename");
			model.waresName = payJson.optString("waresname");
			model.count = payJson.optInt("count");
			model.payTypeInfo = payJson.optString("paytypeinfo");
			model.payTime = payJson.optString("paytime");
		}else{
				// The null branch still returns a filled model, never null; its transId is -1 and
				// status is 1.
				model.transId = "-1";
				model.amount = 0.0;
				model.errMsg = "未能获取记录";
				model.status = 1;
				model.payType =8;
				model.chargeTime = "2012-10-18 16:02:21";
				model.payTypeName = "buzhidao";
				model.waresName = "图书";
				model.count = 1;
				model.payTypeInfo = "demo003";
				model.payTime = "2012-09-03 17:56:07";
		}
		return model ;
	}
}
