package com.fentenix.pay.mobile.protocol.request;

/** Pricing (charge): the CP's order and its sign. */
public class ChargeAltRequest extends BaseRequest2 {
    public String appId;
    public int chargePoint;
    public int quantity;
    public int price;
    public String exOrderNo;
    /**
     * Sent as set by the caller; this class computes no sign.
     */
    public String signValue;
    public int usedTimes;
    public String cpPrivateInfo;
    public String notifyUrl;
    public String acid;
    public String imsi;

    public ChargeAltRequest() {
        // CommandID 257. Every int field, usedTimes and quantity included, is sent as 0 when never
        // set.
        super(257);
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChargePoint(int chargePoint) {
        this.chargePoint = chargePoint;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setExOrderNo(String exOrderNo) {
        this.exOrderNo = exOrderNo;
    }

    public void setSignValue(String signValue) {
        this.signValue = signValue;
    }

    public void setUsedTimes(int usedTimes) {
        this.usedTimes = usedTimes;
    }

    public void setCpPrivateInfo(String cpPrivateInfo) {
        this.cpPrivateInfo = cpPrivateInfo;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setAcid(String acid) {
        this.acid = acid;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }
}
