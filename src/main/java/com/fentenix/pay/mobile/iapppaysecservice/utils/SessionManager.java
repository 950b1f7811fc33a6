package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The session's user as the payment server last told it: balance (fen), active state, name, id. */
public class SessionManager {
    /**
     * One instance per process; the fields reach storage only through save().
     */
    private static final SessionManager INSTANCE = new SessionManager();
    private int balance;
    private int activeState;
    private String userName;
    private String userId;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("pay_session", Context.MODE_PRIVATE);
    }

    /**
     * Missing keys read as 0 or empty text, so a first run has no user.
     */
    public synchronized void load(Context context) {
        SharedPreferences p = prefs(context);
        balance = p.getInt("balance", 0);
        activeState = p.getInt("activeState", 0);
        userName = p.getString("userName", "");
        userId = p.getString("userId", "");
    }

    /**
     * Only reloads from preferences; a second call drops setter changes not yet saved.
     */
    public void attach(Context context) {
        load(context);
    }

    public synchronized void save(Context context) {
        // commit() writes synchronously, so the caller waits for the preferences file.
        prefs(context).edit().putInt("balance", balance).putInt("activeState", activeState)
                .putString("userName", userName).putString("userId", userId).commit();
    }

    public int getBalance() { return balance; }
    public void setBalance(int balance) { this.balance = balance; }
    public void setActiveState(int activeState) { this.activeState = activeState; }
    public void setUserName(String userName) { this.userName = userName; }
    public void setUserId(String userId) { this.userId = userId; }
}
