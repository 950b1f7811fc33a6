// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

public class UmpPayInfoBean {
    private String cardHolder, identityCode, mobileId;
    public String getCardHolder() { return cardHolder; }
    public void setCardHolder(String s) { cardHolder = s; }
    public String getIdentityCode() { return identityCode; }
    public void setIdentityCode(String s) { identityCode = s; }
    public String getMobileId() { return mobileId; }
    public void setMobileId(String s) { mobileId = s; }
}
