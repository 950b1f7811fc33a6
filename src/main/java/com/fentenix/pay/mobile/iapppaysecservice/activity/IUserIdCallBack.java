package com.fentenix.pay.mobile.iapppaysecservice.activity;

/** Receives the open-id user name after an account login. */
public interface IUserIdCallBack {
    /**
     * userName is the open-id name the login gave.
     */
    void onCallBack(String userName);
}
