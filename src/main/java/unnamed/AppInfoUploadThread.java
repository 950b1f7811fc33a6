package unnamed;

import android.app.Activity;

import com.fentenix.pay.api.android.StatictiscManager;
import com.fentenix.pay.api.android.statistics.AppInfo;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.report.ReportManager;

import org.json.JSONException;

/**
 * Posts the AppInfo, then runs ReportManager's report. Call start() so both run on their own
 * thread.
 */
public final class AppInfoUploadThread extends Thread {
    final Activity activity;
    final AppInfo appInfo;
    final StatictiscManager manager;

    public AppInfoUploadThread(StatictiscManager statictiscmanager, AppInfo appinfo, Activity activity1)
    {
        super();
        manager = statictiscmanager;
        appInfo = appinfo;
        activity = activity1;
    }

    @Override
    public final void run()
    {
        try
        {
            StatictiscManager.doPost(appInfo.getJSONObject(), "APPINFO:");
        }
        catch(JSONException jsonexception)
        {
            Logger.log(jsonexception.toString());
        }
        // This runs even when building the JSON failed, because the catch only logs.
        ReportManager.getInstance().report(activity);
    }
}
