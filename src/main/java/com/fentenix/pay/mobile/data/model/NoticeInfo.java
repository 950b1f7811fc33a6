package com.fentenix.pay.mobile.data.model;

/** A notice shown on the cashier. */
public class NoticeInfo {
    /**
     * The notice text, shown as it is.
     */
    public String content;
}
