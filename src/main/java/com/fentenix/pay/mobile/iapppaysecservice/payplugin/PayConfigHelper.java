/*
 * Reads payment-channel settings through an ActivityHelper and turns them into channel lists,
 * denomination maxima and credential holders. Channel lists are '#'-separated entries of
 * ':'-separated fields. getHuajianChannels picks its key by the device's operator, while
 * getWipayChannels uses a fixed key. The Huajian and Wipay checks and maxima scan those lists,
 * parsing each price as an int. Each call reads the configuration anew through getValue, with
 * nothing held between calls.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin;

import android.content.Context;

import com.fentenix.pay.mobile.iapppaysecservice.utils.ActivityHelper;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public final class PayConfigHelper
{
    private static PayConfigHelper instance = null;
    private ActivityHelper config;
    
  private PayConfigHelper() {}
  
  private PayConfigHelper(Context context) {
    this.config = new ActivityHelper(context);
  }
  
  public static synchronized PayConfigHelper getInstance(Context context)
  {
    instance = null;
    if (instance == null) {
      instance = new PayConfigHelper(context);
    }
    return instance;
  }
  
  /**
   * Uses the unicom key for a Unicom operator, else the telecom key for Telecom; for any other
   * operator str1 stays "" and an empty list, not null, is returned. Each entry is
   * name:cardType:price:code, so "A:T:50:C1#B:T:100:C2" gives two channels priced "50" and "100".
   * An entry with fewer than four fields throws ArrayIndexOutOfBoundsException out of this method,
   * and fields past the fourth are ignored.
   */
  private List getHuajianChannels(Context context)
  {
    List localArrayList = new ArrayList();

    String str1 = "";
    if (NetworkUtils.isUnicom(NetworkUtils.getOperator(context)))
      str1 = this.config.getValue("huajian_unicom_pay", "");
    else if (NetworkUtils.isTelecom(NetworkUtils.getOperator(context))) {
      str1 = this.config.getValue("huajian_telecom_pay", "");
    }
    
    if ((str1 != null) && (!"".equals(str1))) {
      String[] arrayOfString1 = str1.split("#");
      
      for (String str5 : arrayOfString1) {
        String[] arrayOfString3 = str5.split(":");
        
        String str2 = arrayOfString3[0];
        String str3 = arrayOfString3[1];
        String str4 = arrayOfString3[2];
        String str6 = arrayOfString3[3];
        
        HuajianChannel localChannelInfo = new HuajianChannel();
        localChannelInfo.channelName = str2;
        localChannelInfo.cardType = str3;
        localChannelInfo.price = str4;
        localChannelInfo.channelCode = str6;
        
        localArrayList.add(localChannelInfo);
      }
    }
    
    return localArrayList;
  }
  
  /**
   * Keeps the largest '#'-separated item that parses and skips the rest one by one, so "10#abc#50"
   * gives 50; a missing or empty value gives 0.
   */
  private int parseMaxDenomination(String key) {
    int maxDenomination = 0;
    String value = this.config.getValue(key, "");
    if ((value != null) && (!"".equals(value))) {
      String[] denomination = value.split("#");
      for (String item : denomination)
        try {
          int currDenom = Integer.parseInt(item);
          if (currDenom > maxDenomination) {
            maxDenomination = currDenom;
          }
        }
        catch (Exception localException) {}
    }
    return maxDenomination;
  }
  
  /**
   * Entries are name:price, as in "a:10#b:30", and one without a ':' throws
   * ArrayIndexOutOfBoundsException. An empty or missing value returns null rather than an empty
   * list, and every caller here tests for null before iterating.
   */
  private List getWipayChannels() {
    List localArrayList = new ArrayList();

    String str1 = this.config.getValue("wipay_channel_list", "");
    if ((str1 != null) && (!"".equals(str1))) {
      String[] arrayOfString1 = str1.split("#");
      
      for (String str4 : arrayOfString1) {
        String[] arrayOfString3 = str4.split(":");
        
        String str2 = arrayOfString3[0];
        String str3 = arrayOfString3[1];
        
        WipayChannel localWipayChannel = new WipayChannel();
        localWipayChannel.channelName = str2;
        localWipayChannel.price = str3;
        
        localArrayList.add(localWipayChannel);
      }
    } else {
      localArrayList = null;
    }
    return localArrayList;
  }
  
  public final String getAliPayCallback() {
    Logger.log("PayConfigHelper", "getAliPayCallBack()", "AliPay callback = " + this.config.getValue("ali_alipay_callback", ""));
    return this.config.getValue("ali_alipay_callback", "");
  }
  
  /**
   * Returns true at the first channel whose price equals the amount. The try wraps the whole loop,
   * so one unparsable price ends the scan with false: prices "50", "x", "100" asked for 100 stop
   * at "x" and return false.
   */
  public final boolean hasHuajianChannelWithValue(Context context, int price) {
    int temp = 0;
    try {
      List localList = getHuajianChannels(context);
      if ((localList != null) && (localList.size() > 0)) {
        for (HuajianChannel wipayChannel : (List<HuajianChannel>) localList) {
          temp = Integer.parseInt(wipayChannel.price);
          if (temp == price)
            return true;
        }
      }
    } catch (Exception localException) {
      Logger.error(localException.toString());
    }
    return false;
  }
  
  /**
   * Same scan, but any price at least the amount matches; prices "50" and "100" with 80 return
   * true at "100".
   */
  public final boolean hasHuajianChannelAtLeast(Context context, int price) {
    int temp = 0;
    try {
      List localList = getHuajianChannels(context);
      if ((localList != null) && (localList.size() > 0)) {
        for (HuajianChannel wipayChannel : (List<HuajianChannel>) localList) {
          temp = Integer.parseInt(wipayChannel.price);
          if (temp >= price)
            return true;
        }
      }
    } catch (Exception localException) {
      Logger.error(localException.toString());
    }
    return false;
  }
  
  /**
   * Exact-price check over the Wipay list. An empty setting gives a null list and so false, and a
   * parse failure ends the scan with false.
   */
  public final boolean hasWipayChannelWithValue(int price) {
    int temp = 0;
    try {
      List localList = getWipayChannels();
      if ((localList != null) && (localList.size() > 0)) {
        for (WipayChannel wipayChannel : (List<WipayChannel>) localList) {
          temp = Integer.parseInt(wipayChannel.price);
          if (temp == price)
            return true;
        }
      }
    } catch (Exception localException) {
      Logger.error(localException.toString());
    }
    return false;
  }
  
  /**
   * With "a:10#b:30" and 20, the scan matches at b and returns true.
   */
  public final boolean hasWipayChannelAtLeast(int price) {
    int temp = 0;
    try {
      List localList = getWipayChannels();
      if ((localList != null) && (localList.size() > 0)) {
        for (WipayChannel wipayChannel : (List<WipayChannel>) localList) {
          temp = Integer.parseInt(wipayChannel.price);
          if (temp >= price)
            return true;
        }
      }
    } catch (Exception localException) {
      Logger.error(localException.toString());
    }
    return false;
  }
  
  /**
   * Splits on ':' rather than '#' and skips items that do not parse; "10:abc:50" gives 50, and an
   * empty or missing value gives 0.
   */
  public final int getGaoyangMaxDenomination() {
    String str = this.config.getValue("gaoyang_denomination", "");
    int maxDenomination = 0;
    if ((str != null) && (!"".equals(str))) {
      String[] denomination = str.split(":");
      for (String item : denomination) {
        try {
          int currDenom = Integer.parseInt(item);
          if (currDenom > maxDenomination) {
            maxDenomination = currDenom;
          }
        } catch (Exception localException) {
        }
      }
    }
    return maxDenomination;
  }
  
  /**
   * No try surrounds the parse, so an unparsable price or malformed entry throws out of this
   * method. With no channels for the operator, it returns 0.
   */
  public final int getHuajianMaxDenomination(Context context) {
    List localList = getHuajianChannels(context);
    int maxDenomination = 0;
    if ((localList != null) && (!localList.isEmpty())) {
      for (HuajianChannel wipayChannel : (List<HuajianChannel>) localList) {
        int currDenomination = Integer.parseInt(wipayChannel.price);
        if (currDenomination > maxDenomination) {
          maxDenomination = currDenomination;
        }
      }
    }
    return maxDenomination;
  }
  
  /**
   * Largest value across the three keys: "10#30", "50" and an empty third give 50, and all three
   * empty give 0.
   */
  public final int getShenzhoufuMaxDenomination() {
    int maxDenomination = parseMaxDenomination("shenzhoufu_pay_szx");
    int currDenomination = parseMaxDenomination("shenzhoufu_pay_unicom");
    if (currDenomination > maxDenomination)
      maxDenomination = currDenomination;
    currDenomination = parseMaxDenomination("shenzhoufu_pay_telecom");
    if (currDenomination > maxDenomination) {
      maxDenomination = currDenomination;
    }
    return maxDenomination;
  }
  
  /**
   * The argument itself is the configuration key. The method returns null, not an empty list, when
   * that value is missing or empty; otherwise it keeps every '#'-separated item as a string, in
   * order and with duplicates.
   */
  public final ArrayList getShenzhoufuCardTypes(String cardType) {
    String str = this.config.getValue(cardType, "");

    Logger.log("PayConfigHelper", "getShenZhouFuPayList()", "shenzhoufu support card type = " + cardType + " spport price " + str);
    
    ArrayList localArrayList = null;

    if ((str != null) && (!"".equals(str))) {
      localArrayList = new ArrayList();
      String[] cardTypes = str.split("#");

      for (String item : cardTypes) {
        localArrayList.add(item);
      }
    }
    return localArrayList;
  }
  
  /**
   * Returns the raw value; only the logged copy passes through Logger.mask.
   */
  public final String getTenPayBargainorId2() {
    String str = this.config.getValue("bargainor_id", "");
    Logger.log("PayConfigHelper", "getTenPayBargainorId()", "TENPAY_BARGAINOR_ID = " + Logger.mask(str));
    return str;
  }
  
  /**
   * A bad price throws here as well, since there is no try; an empty setting returns 0.
   */
  public final int getWipayMaxDenomination() {
    List localList = getWipayChannels();
    int maxDenomination = 0;
    if ((localList != null) && (!localList.isEmpty())) {
      for (WipayChannel wipayChannel : (List<WipayChannel>) localList) {
        int currDenomination = Integer.parseInt(wipayChannel.price);
        if (currDenomination > maxDenomination) {
          maxDenomination = currDenomination;
        }
      }
    }
    return maxDenomination;
  }
  
  /**
   * Each field comes from its own key, and the raw values are returned while the log lines pass
   * them through Logger.mask.
   */
  public final AliPayConfig getAliPayConfig() {
    AliPayConfig localAliPay = new AliPayConfig();
    localAliPay.partnerId = this.config.getValue("ali_partner", "");
    localAliPay.sellerId = this.config.getValue("ali_seller", "");
    localAliPay.rsaPrivateKey = this.config.getValue("ali_rsa_private", "");
    localAliPay.alipayPublicKey = this.config.getValue("ali_alipay_public", "");
    Logger.log("PayConfigHelper", "getAliPay()", "AliPay aliPartner = " + Logger.mask(localAliPay.partnerId));
    Logger.log("PayConfigHelper", "getAliPay()", "AliPay aliSeller = " + Logger.mask(localAliPay.sellerId));
    Logger.log("PayConfigHelper", "getAliPay()", "AliPay aliRSAPrivate = " + Logger.mask(localAliPay.rsaPrivateKey));
    Logger.log("PayConfigHelper", "getAliPay()", "AliPay aliAliPayPublic = " + Logger.mask(localAliPay.alipayPublicKey));
    return localAliPay;
  }
  
  /**
   * These nested classes are not static, so each instance needs an enclosing PayConfigHelper; this
   * class creates them inside its own instance methods.
   */
  public final class HuajianChannel
  {
    public String channelName;
    public String cardType;
    public String price;
    public String channelCode;

    public HuajianChannel()
    {
    }
  }

  public final class AliPayConfig
  {
    public String partnerId;
    public String sellerId;
    public String rsaPrivateKey;
    public String alipayPublicKey;

    public AliPayConfig()
    {
    }
  }

  public final class WipayChannel
  {
    public String channelName;
    public String price;

    public WipayChannel()
    {
    }
  }
}
