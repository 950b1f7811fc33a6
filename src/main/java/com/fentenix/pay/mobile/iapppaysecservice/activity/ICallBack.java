package com.fentenix.pay.mobile.iapppaysecservice.activity;

/** A step the cashier runs once something (a confirm, a charge, a list load) has finished. */
public interface ICallBack {
    /**
     * Called once the step has finished; no result is passed in.
     */
    void onCallBack();
}
