/*
 * Starts a card charge. startCardCharge wraps the card info in an AccountBindRequest, builds a
 * ChargeResultTask as the progress task and posts message 1 to a TaskResultHandler bound to this
 * instance. The constructor reads the per-query period and the maximum query count from
 * configuration. The static accessors give code outside the class read and write access to the
 * private polling state: request, task, start and last query times, remaining count and the
 * cancellation flag. Requests go to PayRequestManager only while that flag is unset, and nothing
 * in this class clears it once markCancelled has run.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payhandler;

import android.app.Activity;
import android.os.Handler;

import com.fentenix.pay.mobile.protocol.request.AccountBindRequest;
import com.fentenix.pay.mobile.iapppaysecservice.task.ProgressTask;
import com.fentenix.pay.mobile.iapppaysecservice.activity.ICallBack;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.service.PayRequestManager;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ActivityHelper;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

import java.util.Date;

import unnamed.ChargeResultTask;
import unnamed.TaskResultHandler;

public final class CardChargeHandler
{
  private Activity activity;
  private int maxTimes;
  private int remainingTimes;
  private int periodMillis;
  private ProgressTask pollTask;
  private Handler handler = new TaskResultHandler(this);
  private Date queryStartTime;
  private Date lastQueryTime;
  private ActivityHelper config;
  private PayActivity payActivity;
  private AccountBindRequest request;
  private boolean cancelled = false;

  public CardChargeHandler(PayActivity paramPayActivity) {
    this.payActivity = paramPayActivity;
    this.activity = this.payActivity.mActivity;
    this.config = new ActivityHelper(this.activity);
    // If the configured period does not parse, the catch leaves i at 3, so periodMillis becomes
    // 3000; a value of "5" gives 5000.
    int i = 3;
    try {
      i = Integer.parseInt(this.config.getValue("query_pertime_period", "5"));
    } catch (Exception localException) {
      Logger.error("delayMillions" + localException.toString());
    }
    this.periodMillis = (i * 1000);
    try {
      // An unparsable maximum count falls back to 3 here, whatever the period parse left in i.
      i = Integer.parseInt(this.config.getValue("query_max_times", "3"));
    } catch (Exception localException1) {
      i = 3;
    }
    this.maxTimes = i;
    this.remainingTimes = this.maxTimes;
  }

  /**
   * Each static setter returns the value it stored, so a caller can use the assignment as an
   * expression.
   */
  public static int setRemainingTimes(CardChargeHandler chargeHandler, int remainingTimes) {
    chargeHandler.remainingTimes = remainingTimes;
    return remainingTimes;
  }

  public static AccountBindRequest getRequest(CardChargeHandler chargeHandler) {
    return chargeHandler.request;
  }

  public static Date setLastQueryTime(CardChargeHandler chargeHandler, Date lastQueryTime) {
    chargeHandler.lastQueryTime = lastQueryTime;
    return lastQueryTime;
  }

  // Sends the request unless the charge has been cancelled.
  public static void sendRequest(CardChargeHandler chargeHandler, AccountBindRequest request, ProgressTask task) {
    if (!chargeHandler.cancelled) {
      PayRequestManager.getInstance().sendAccountBind(chargeHandler.payActivity, request, task);
    }
  }

  public static ProgressTask getPollTask(CardChargeHandler chargeHandler) {
    return chargeHandler.pollTask;
  }

  public static Date setQueryStartTime(CardChargeHandler chargeHandler, Date queryStartTime) {
    chargeHandler.queryStartTime = queryStartTime;
    return queryStartTime;
  }

  public static Activity getActivity(CardChargeHandler chargeHandler) {
    return chargeHandler.activity;
  }

  public static PayActivity getPayActivity(CardChargeHandler chargeHandler) {
    return chargeHandler.payActivity;
  }

  public static Date getQueryStartTime(CardChargeHandler chargeHandler) {
    return chargeHandler.queryStartTime;
  }

  public static Date getLastQueryTime(CardChargeHandler chargeHandler) {
    return chargeHandler.lastQueryTime;
  }

  public static Handler getHandler(CardChargeHandler chargeHandler) {
    return chargeHandler.handler;
  }

  /**
   * Always returns true. Because cancelled is never reset in this class, every later sendRequest
   * on this instance does nothing, even after a new startCardCharge.
   */
  public static boolean markCancelled(CardChargeHandler chargeHandler) {
    chargeHandler.cancelled = true;
    return true;
  }

  public static int getRemainingTimes(CardChargeHandler chargeHandler) {
    return chargeHandler.remainingTimes;
  }

  // Returns the count before it is decremented.
  public static int decrementRemainingTimes(CardChargeHandler chargeHandler) {
    // Example: at 1 it returns 1 and leaves 0; at 0 it returns 0 and leaves -1, since nothing here
    // stops at zero.
    return chargeHandler.remainingTimes--;
  }

  public static int getPeriodMillis(CardChargeHandler chargeHandler) {
    return chargeHandler.periodMillis;
  }

  public static int getMaxTimes(CardChargeHandler chargeHandler) {
    return chargeHandler.maxTimes;
  }

  /**
   * paramInt and the callback go only into the ChargeResultTask; paramString becomes the request's
   * card info. request and pollTask are assigned before message 1 is posted, so getRequest and
   * getPollTask return them by the time it is handled. A second call replaces both fields.
   */
  public final void startCardCharge(int paramInt, String paramString, ICallBack paramICallBack) {
    this.request = new AccountBindRequest();
    this.request.setCardInfo(paramString);

    ResourceHelper.init(this.activity);
    this.pollTask = new ChargeResultTask(this, this.activity,ResourceHelper.getString("pay_card_charging", new Object[0]), paramICallBack, paramInt);

    this.handler.sendEmptyMessage(1);
  }
}
