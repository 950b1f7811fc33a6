package com.fentenix.pay.mobile.iapppaysecservice.activity;

/** Marks a view of the cashier that can be refreshed. */
public interface IFresh {
}
