package com.fentenix.pay.mobile.protocol.request;

/** User auth (passport): loginType 1 (open-id name) or 2 (user id) with loginName; or type with account. */
public class PassportSmsRequest extends BaseRequest2 {
    /**
     * Both ways share this class; all four fields are sent, ints as 0 when unset.
     */
    public int loginType;
    public String loginName;
    public int type;
    public String account;

    public PassportSmsRequest() {
        super(4);
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
