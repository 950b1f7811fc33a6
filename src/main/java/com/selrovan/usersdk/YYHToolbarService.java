/*
 * Runs a floating toolbar driven entirely by start intents, with no binding. onCreate builds a
 * handler on the main looper. Each onStartCommand reads an "actionType" extra to set visibility or
 * to run an upgrade check. It also parses the caller entity from "cpinfo", stores the ticket,
 * extras and entity, and creates the toolbar once. It then posts delayed numbered messages to that
 * handler. pushNotification forwards notifications to the toolbar, and onDestroy posts message 101
 * and drops the toolbar.
 */
package com.selrovan.usersdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.selrovan.model.MyNotification;
import com.selrovan.store.CALLEntity;
import com.selrovan.util.GlobalUtil;
import com.selrovan.util.Net;
import com.selrovan.util.StringUtil;

import unnamed.FloatingToolBar;
import unnamed.ToolbarHandler;

public class YYHToolbarService extends Service {

    private boolean visible = false;
    public String accountTicket;

    public CALLEntity callEntity;

    public Handler handler;

    public Context context;

    Bundle extras;

    public FloatingToolBar toolbar;

    public static final int HANDLE_PERSION_NOTIFICATION = 104;
    public static final int HANDLE_NORMAL_NOTIFICATION = 105;
    public static final int HANDLE_CHECK_UPGRADE = 106;

    /**
     * Read from "toolbar_place" (default 2) on every start, but only passed to the toolbar when it
     * is first created.
     */
    int place;

    /**
     * If the toolbar has not been created yet, the notification is dropped.
     */
    public static void pushNotification(YYHToolbarService service, MyNotification notification) {
        if (service.toolbar != null) {
            service.toolbar.enqueueNotification(notification);
        }
    }

    public static boolean isVisible(YYHToolbarService service) {
        return service.visible;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is only reachable through start
        // intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // Messages are processed on the main looper, whatever thread posts them.
        handler = new ToolbarHandler(this, Looper.getMainLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // the superclass result is only returned once the toolbar has been set up
        int result = START_NOT_STICKY;
        // Called first, but its value is returned only when the toolbar setup below succeeds;
        // every other path returns START_NOT_STICKY.
        int super_return = super.onStartCommand(intent, flags, startId);
        if (intent != null) {
            int actionType = intent.getIntExtra("actionType", 0);
            // Parsed before the switch because case 3 also needs it.
            CALLEntity tmpCallObj = CALLEntity.convert2Entity(intent.getStringExtra("cpinfo"));
            switch (actionType) {
                // Actions 1 and 2 set the flag and continue to setup, 3 only starts the upgrade
                // check and returns, and anything else (including the default 0) returns at once.
                case 1:
                    visible = true;
                    break;
                case 2:
                    visible = false;
                    break;
                case 3:
                    if (tmpCallObj != null) {
                        Net.checkUpgrade(context, handler, tmpCallObj);
                    }
                    return result;
                default:
                    return result;
            }
            String accountTicket = intent.getStringExtra("crtAccountTicket");
            Bundle extras = intent.getExtras();

            place = intent.getIntExtra("toolbar_place", 2);

            // If any of the three is missing, the visibility flag has still changed but no message
            // is posted and the stored fields keep their old values.
            if (!StringUtil.isEmpty(accountTicket) && extras != null && tmpCallObj != null) {
                this.accountTicket = accountTicket;
                this.extras = extras;
                callEntity = tmpCallObj;
                // Created once per service instance, so place and "is_fullscreen" from later
                // intents do not affect an existing toolbar.
                if (toolbar == null) {
                    toolbar = new FloatingToolBar(this, place, intent.getBooleanExtra("is_fullscreen", false));
                }
                toolbar.setExtras(extras);
                if (visible) {
                    handler.sendEmptyMessageDelayed(100, 500);
                } else {
                    handler.sendEmptyMessageDelayed(101, 500);
                }
                // The key is the app id concatenated with the package name.
                if (GlobalUtil.canGetNotification(this, callEntity.appid + callEntity.pkgName)) {
                    // A longer 3000 ms delay, so this runs after the 500 ms visibility message.
                    handler.sendEmptyMessageDelayed(102, 3000);
                }
                result = super_return;
            }
        }

        return result;
    }

    @Override
    public void onDestroy() {
        visible = false;
        // The handler exists here because onCreate always creates it.
        handler.sendEmptyMessage(101);
        toolbar = null;
        super.onDestroy();
    }

}
