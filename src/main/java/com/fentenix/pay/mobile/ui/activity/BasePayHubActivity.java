/*
 * Base for payment hub screens that forwards each lifecycle callback, activity result,
 * configuration change, key press and dialog request to SdkMain's m_IPayManager whenever one
 * exists, with debug logging. Forwarding happens before the matching super call, so the manager
 * sees each event before the platform handles it. onResume also records this screen as
 * PayActivity's current activity, and showExitDialog asks the user to confirm leaving payment.
 */
package com.fentenix.pay.mobile.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.fentenix.mpay.main.SdkMain;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.ui.ConfirmDialogBuilder;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.ui.util.StatsReporter;

import unnamed.PayConfirmListener;
import unnamed.PayManagerHandler;

public class BasePayHubActivity extends BaseActivity {
    private Handler handler;

    public BasePayHubActivity() {
        // The handler is bound to this activity when the object is built, before onCreate runs.
        handler = new PayManagerHandler(this);
    }

    public final void showExitDialog() {
        StatsReporter.reportEvent("cashier_click_canncel");
        // The event is reported before the dialog appears, so the cancel click counts even if the
        // user then stays.
        ConfirmDialogBuilder dialog = new ConfirmDialogBuilder(this);
        // ResourceHelper is initialised with this activity right before the exit text is looked up
        // by its key.
        ResourceHelper.init(this);
        // Not cancelable, so the dialog ends only through a button; OK runs PayConfirmListener
        // against the shared PayActivity, while cancel keeps the builder's default listener.
        dialog.setMessage(ResourceHelper.getString("pay_is_exit", new Object[0])).disableCancel().setOkListener(new PayConfirmListener(PayActivity.getInstance())).show();
    }

    protected void onActivityResult(int i, int j, Intent intent) {
        super.onActivityResult(i, j, intent);
        if (SdkMain.getInstance().m_IPayManager != null) {
            SdkMain.getInstance().m_IPayManager.onActivityResult(i, j, intent);
        }
        Logger.debug((new StringBuilder("!!!!!!!!!!!!!!!!!!!onActivityResult: ")).append(j).toString());
    }

    public void onConfigurationChanged(Configuration configuration) {
        Logger.debug((new StringBuilder("!!!!!!!!!!!!!!!!!!!onConfigurationChanged: ")).append(configuration.toString()).toString());
        if (SdkMain.getInstance().m_IPayManager != null) {
            SdkMain.getInstance().m_IPayManager.onConfigurationChanged(configuration);
        }
        super.onConfigurationChanged(configuration);
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    protected Dialog onCreateDialog(int i) {
        if (SdkMain.getInstance().m_IPayManager != null) {
            // Returning null when no manager exists means no dialog is created for that id.
            return SdkMain.getInstance().m_IPayManager.onCreateDialog(i);
        } else {
            return null;
        }
    }

    protected void onDestroy() {
        Logger.debug("!!!!!!!!!!!!!!!!!!!onDestroy: ");
        if (SdkMain.getInstance().m_IPayManager != null) {
            SdkMain.getInstance().m_IPayManager.onDestroy();
        }
        super.onDestroy();
    }

    public boolean onKeyDown(int i, KeyEvent keyevent) {
        // The manager gets the key first; only if it returns false, or there is no manager, does
        // the default handling run, such as back finishing the activity.
        if (SdkMain.getInstance().m_IPayManager != null && SdkMain.getInstance().m_IPayManager.onKeyDown(i, keyevent)) {
            return true;
        } else {
            return super.onKeyDown(i, keyevent);
        }
    }

    protected void onPause() {
        Logger.debug("!!!!!!!!!!!!!!!!!!!onPause: ");
        if (SdkMain.getInstance().m_IPayManager != null) {
            SdkMain.getInstance().m_IPayManager.onPause();
        }
        super.onPause();
    }

    protected void onRestart() {
        Logger.debug("!!!!!!!!!!!!!!!!!!!onRestart: ");
        if (SdkMain.getInstance().m_IPayManager != null) {
            SdkMain.getInstance().m_IPayManager.onRestart();
        }
        super.onRestart();
    }

    protected void onResume() {
        Logger.debug("!!!!!!!!!!!!!!!!!!!onResume: ");
        // Set before the manager's onResume, so PayActivity refers to the screen now in front
        // while the manager resumes.
        PayActivity.getInstance().mActivity = this;
        if (SdkMain.getInstance().m_IPayManager != null) {
            SdkMain.getInstance().m_IPayManager.onResume();
        }
        super.onResume();
    }

    protected void onSaveInstanceState(Bundle bundle) {
        Logger.debug("!!!!!!!!!!!!!!!!!!!onSaveInstanceState: ");
        if (SdkMain.getInstance().m_IPayManager != null) {
            SdkMain.getInstance().m_IPayManager.onSaveInstanceState(bundle);
        }
        super.onSaveInstanceState(bundle);
    }

    protected void onStart() {
        Logger.debug("!!!!!!!!!!!!!!!!!!!onStart: ");
        if (SdkMain.getInstance().m_IPayManager != null) {
            SdkMain.getInstance().m_IPayManager.onStart();
        }
        super.onStart();
    }

    protected void onStop() {
        Logger.debug("!!!!!!!!!!!!!!!!!!!onStop: ");
        if (SdkMain.getInstance().m_IPayManager != null) {
            SdkMain.getInstance().m_IPayManager.onStop();
        }
        super.onStop();
    }
}
