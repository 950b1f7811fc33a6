/*
 * Polls for a payment result after an order is placed. queryPayResult2 checks the pricing
 * response. When syncResp is 1, it builds an AccountBindRequest carrying the order id, creates a
 * PayResultQueryTask and posts message 2 to a PayQueryHandler bound to this instance. Otherwise it
 * reports success at once through payReqSucc, with no polling. The polling period and count come
 * from configuration, and static accessors expose the private state to code outside the class;
 * restartQuery refills the count and posts message 2 again.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payhandler;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.fentenix.pay.mobile.protocol.request.AccountBindRequest;
import com.fentenix.pay.mobile.iapppaysecservice.task.ProgressTask;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.service.PayRequestManager;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ActivityHelper;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

import java.util.Date;

import unnamed.PayQueryHandler;
import unnamed.PayResultQueryTask;

public final class PayResultQuery
{
  /**
   * These public static fields are shared by every instance in the process, so a value written
   * during one query is still seen by the next until something overwrites it.
   */
  public static int resultQueryCount = 0;

  public static String payResultMessage = "";

  public static String payResultCode = "";

  public static boolean payResultDone = false;

  /** The error text handed on with a failed Alipay result ("9999"). */
  public static String payErrorMessage = "";
  private Activity activity;
  private int maxTimes;
  private int remainingTimes;
  private int periodMillis;
  private ProgressTask pollTask;
  private Handler handler = new PayQueryHandler(this);
  private Date queryStartTime;
  private Date lastQueryTime;
  private ActivityHelper config;
  private PayActivity payActivity;
  private AccountBindRequest request;
  private boolean cancelled = false;

  public PayResultQuery(PayActivity paramPayActivity) {
    this.payActivity = paramPayActivity;
    this.activity = this.payActivity.mActivity;
    this.config = new ActivityHelper(this.activity);
    // A period that does not parse leaves i at 3, giving 3000 ms instead of 5000 for "5"; a count
    // that does not parse is set to 3 below.
    int i = 3;
    try {
      i = Integer.parseInt(this.config.getValue("query_pertime_period", "5"));
    } catch (Exception localException) {
      Logger.error("delayMillions" + localException.toString());
    }
    this.periodMillis = (i * 1000);
    try {
      i = Integer.parseInt(this.config.getValue("query_max_times", "3"));
    } catch (Exception localException1) {
      i = 3;
    }
    this.maxTimes = i;
    this.remainingTimes = this.maxTimes;
  }

  public static int setRemainingTimes(PayResultQuery query, int remainingTimes) {
    query.remainingTimes = remainingTimes;
    return remainingTimes;
  }

  public static AccountBindRequest getRequest(PayResultQuery query) {
    return query.request;
  }

  public static Date setLastQueryTime(PayResultQuery query, Date lastQueryTime) {
    query.lastQueryTime = lastQueryTime;
    return lastQueryTime;
  }

  // Sends the request unless the query has been cancelled.
  public static void sendRequest(PayResultQuery query, AccountBindRequest request, ProgressTask task) {
    if (!query.cancelled) {
      PayRequestManager.getInstance().sendAccountBind(query.payActivity, request, task);
    }
  }

  public static ProgressTask getPollTask(PayResultQuery query) {
    return query.pollTask;
  }

  public static Date setQueryStartTime(PayResultQuery query, Date queryStartTime) {
    query.queryStartTime = queryStartTime;
    return queryStartTime;
  }

  public static Date getQueryStartTime(PayResultQuery query) {
    return query.queryStartTime;
  }

  public static Date getLastQueryTime(PayResultQuery query) {
    return query.lastQueryTime;
  }

  public static Handler getHandler(PayResultQuery query) {
    return query.handler;
  }

  /**
   * Returns true every time. The flag is never cleared here, so sendRequest stops sending for good
   * on this instance, even after restartQuery.
   */
  public static boolean markCancelled(PayResultQuery query) {
    query.cancelled = true;
    return true;
  }

  public static Activity getActivity(PayResultQuery query) {
    return query.activity;
  }

  /**
   * Shows a short toast with a fixed text on the stored activity.
   */
  public static void showPayFailedToast(PayResultQuery query) {
    Toast.makeText(query.activity, "\u652f\u4ed8\u5931\u8d25", Toast.LENGTH_SHORT).show();
  }

  public static int getRemainingTimes(PayResultQuery query) {
    return query.remainingTimes;
  }

  // Returns the count before it is decremented.
  public static int decrementRemainingTimes(PayResultQuery query) {
    // Example: from 1 it returns 1 and leaves 0; from 0 it returns 0 and leaves -1.
    return query.remainingTimes--;
  }

  public static int getPeriodMillis(PayResultQuery query) {
    return query.periodMillis;
  }

  public static PayActivity getPayActivity(PayResultQuery query) {
    return query.payActivity;
  }

  public static int getMaxTimes(PayResultQuery query) {
    return query.maxTimes;
  }

  /**
   * paramInt1 and paramInt2 pass only into the PayResultQueryTask; paramString is both the
   * request's orderId and a task argument. Any syncResp other than 1, such as 0, skips the request
   * and task entirely. request and pollTask are set before message 2 is posted, so the accessors
   * return them when it is handled.
   */
  public final void queryPayResult2(int paramInt1, String paramString, int paramInt2)
  {
    Logger.log("PayActivity", "queryPayResult()", "start query payResult");

    boolean bool = true;
    if (this.payActivity.mPricingMessageResponse.syncResp != 1) {
      bool = false;
    }
    Logger.log("PayActivity", "queryPayResult()", "all pay type is synchronous value: isSyncResp =" + bool);

    if (bool) {
      this.request = new AccountBindRequest();
      this.request.orderId = paramString;

      ResourceHelper.init(this.activity);
      this.pollTask = new PayResultQueryTask(this, this.activity, ResourceHelper.getString("pay_querying_payresult", new Object[0]), paramString, paramInt1, paramInt2);

      this.handler.sendEmptyMessage(2);
    } else {
      this.payActivity.payReqSucc();
    }
  }

  /** Status 2 from the server: polls the order again with the full count. */
  public static void restartQuery(PayResultQuery query) {
    // Example: with maxTimes 3 and remainingTimes 0, this sets remainingTimes back to 3 before
    // posting. request and pollTask are kept from the last queryPayResult2 call.
    query.remainingTimes = query.maxTimes;
    query.handler.sendEmptyMessage(2);
  }
}
