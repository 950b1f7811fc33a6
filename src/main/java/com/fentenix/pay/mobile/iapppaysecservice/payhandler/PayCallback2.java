/*
 * Single-method callback taking one untyped Object; PayDispatcher hands it to its tasks.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payhandler;

public abstract interface PayCallback2
{
  public abstract void PCallBack(Object paramObject);
}
