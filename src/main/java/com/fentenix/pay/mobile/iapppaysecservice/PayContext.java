package com.fentenix.pay.mobile.iapppaysecservice;

import android.content.Context;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;

/**
 * The pay module's process-wide state: the app context, the distribution channel ("general" unless set),
 * the one cashier (PayActivity), the app's check id, whether a payment of this run succeeded, and the
 * state of the resource pack (1 loaded, 99 failed).
 */
public class PayContext {
    private static final PayContext INSTANCE = new PayContext();
    /**
     * Static, unlike the other fields. 1 means loaded and 99 failed; 0 is its start value.
     */
    public static int resourceState;
    public boolean paySuccess;
    private Context context;
    private String channel = "general";
    private PayActivity payActivity;
    private String acid;

    public static PayContext getInstance() {
        return INSTANCE;
    }

    public Context getContext() { return context; }

    public void setContext(Context context) {
        // The application context is kept so that no activity is held here. A null context throws
        // NullPointerException.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }

    public synchronized PayActivity getPayActivity() {
        // Made on first use, under the lock, so that concurrent callers share one cashier.
        if (payActivity == null) payActivity = new PayActivity();
        return payActivity;
    }

    public String getAcid() { return acid; }
    public void setAcid(String acid) { this.acid = acid; }
}
