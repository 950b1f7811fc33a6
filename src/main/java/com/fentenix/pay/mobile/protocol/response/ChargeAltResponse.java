/*
 * Holds the Body of a pricing reply. BaseResponse.parse fills each public field from the Body key
 * of the same name, so renaming a field changes which key it reads.
 */
package com.fentenix.pay.mobile.protocol.response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fentenix.pay.mobile.data.model.NoticeInfo;
import com.fentenix.pay.mobile.data.model.WareInfo;
import com.fentenix.pay.mobile.protocol.schema.FeeInfo;
import com.fentenix.pay.mobile.protocol.schema.PayTypeInfo;

/**
 * Pricing reply: the order (transId), the fees (empty feeInfo = nothing to pay), the pay types offered, the
 * result keys (encrypted with the session key) and the fee strategy.
 */
public class ChargeAltResponse extends BaseResponse {
    public String transId;
    public String pricingId;
    public String orderInfo;
    public String feeInfo;
    /**
     * The collections start empty because parse skips absent or null keys, so a reply without
     * feeList leaves an empty list, not null.
     */
    public List<FeeInfo> feeList = new ArrayList<FeeInfo>();
    /**
     * Each item is bound into a new PayTypeInfo, and bind then calls its setType with the bound
     * type.
     */
    public List<PayTypeInfo> payTypeList = new ArrayList<PayTypeInfo>();
    /**
     * Values are strings, or lists of strings where the JSON value is an array.
     */
    public Map<String, Object> payTypeShowMap = new HashMap<String, Object>();
    public List<NoticeInfo> noticeList = new ArrayList<NoticeInfo>();
    public List<WareInfo> waresList = new ArrayList<WareInfo>();
    public String waresName;
    public String goodsName;
    public String goodsDesc;
    public String appRespKey;
    public String appModKey;
    public String payDateTime;
    /**
     * The int fields read 0 when the Body lacks them.
     */
    public int remainingTimes;
    public int feeStrategy;
    public int syncResp;
    public String getTransId() { return transId; }
    public String getPricingId() { return pricingId; }
    public String getOrderInfo() { return orderInfo; }
    public String getFeeInfo() { return feeInfo; }
    public List<FeeInfo> getFeeList() { return feeList; }
    public List<PayTypeInfo> getPayTypeList() { return payTypeList; }
    public Map<String, Object> getPayTypeShowMap() { return payTypeShowMap; }
    public List<NoticeInfo> getNoticeList() { return noticeList; }
    public List<WareInfo> getWaresList() { return waresList; }
    public String getWaresName() { return waresName; }
    public String getGoodsName() { return goodsName; }
    public String getGoodsDesc() { return goodsDesc; }
    public String getAppRespKey() { return appRespKey; }
    public String getAppModKey() { return appModKey; }
    public String getPayDateTime() { return payDateTime; }
    public int getRemainingTimes() { return remainingTimes; }
    public int getFeeStrategy() { return feeStrategy; }
}
