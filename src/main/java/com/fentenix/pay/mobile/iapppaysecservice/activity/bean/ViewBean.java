package com.fentenix.pay.mobile.iapppaysecservice.activity.bean;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.activity.IFresh;

/** A view of the cashier with its title. */
public class ViewBean {
    public View view;
    public String title;
    /**
     * title is the text shown for the view; iFresh is its refreshable side.
     */
    public IFresh iFresh;
}
