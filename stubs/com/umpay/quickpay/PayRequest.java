// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

public class PayRequest {
    private final UmpPayInfoBean bean = new UmpPayInfoBean();
    public RequestType getRequestType() { return null; }
    public String getMerId() { return null; }
    public UmpPayInfoBean getPayInfoBean() { return bean; }
    public void setCardType(String s) {}
    public void setBankBean(ag bank) {}
}
