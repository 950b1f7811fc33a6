/*
 * Plain holder of five public, unvalidated String fields; it has no methods.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin;

public final class ChannelInfo
{
  public String extra;
  public String channelName;
  public String price;
  public String cardType;
  public String channelCode;
}
