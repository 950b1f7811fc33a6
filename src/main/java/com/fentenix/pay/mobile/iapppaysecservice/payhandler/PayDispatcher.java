/*
 * Sends three kinds of account request through the PayRequestManager singleton, each paired with
 * its own progress task. Every method initialises ResourceHelper with the activity's mActivity,
 * looks up a progress text and builds a task holding this dispatcher, that text, the caller's
 * PayCallback2 and the PayActivity. The class keeps no fields, so one instance can serve any
 * number of calls.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payhandler;

import com.fentenix.pay.mobile.protocol.request.AccountRefreshRequest;
import com.fentenix.pay.mobile.protocol.request.AccountTokenRequest;
import com.fentenix.pay.mobile.protocol.request.AccountZeroRequest;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.service.PayRequestManager;

import unnamed.OrderResultTask;
import unnamed.PayResultTask;
import unnamed.PayRetryTask;

public final class PayDispatcher {
	public final void showHandling(PayActivity activity, AccountRefreshRequest paramAccountRefreshRequest, PayCallback2 paramPayCallback) {
        ResourceHelper.init(activity.mActivity);
        PayRequestManager.getInstance().sendAccountRefresh(activity, paramAccountRefreshRequest, new PayRetryTask(this, activity.mActivity, ResourceHelper.getString("pay_handling", new Object[0]), paramPayCallback, activity));
    }
	
	/**
	 * The two showPaying overloads are picked at compile time by request type: an
	 * AccountZeroRequest goes out with a PayResultTask and "pay_paying", an AccountTokenRequest
	 * with an OrderResultTask and "pay_shenzhoufu_paying".
	 */
	public final void showPaying(PayActivity activity, AccountZeroRequest paramAccountZeroRequest, PayCallback2 paramPayCallback) {
        ResourceHelper.init(activity.mActivity);
        PayRequestManager.getInstance().sendAccountZero(activity, paramAccountZeroRequest, new PayResultTask(this, activity.mActivity, ResourceHelper.getString("pay_paying", new Object[0]), paramPayCallback, activity));
	}
	
	public final void showPaying(PayActivity activity, AccountTokenRequest paramAccountTokenRequest, PayCallback2 paramPayCallback) {
        ResourceHelper.init(activity.mActivity);
        PayRequestManager.getInstance().sendAccountToken(activity, paramAccountTokenRequest, new OrderResultTask(this, activity.mActivity, ResourceHelper.getString("pay_shenzhoufu_paying", new Object[0]), paramPayCallback, activity));
	}
}
