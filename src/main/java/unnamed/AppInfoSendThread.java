package unnamed;

import com.fentenix.pay.api.android.StatictiscManager;
import com.fentenix.pay.api.android.statistics.AppInfo;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

import org.json.JSONException;

/**
 * Sends the same AppInfo post as AppInfoUploadThread but without the follow-up report. A
 * JSONException is logged and the thread ends.
 */
public final class AppInfoSendThread extends Thread {
    final AppInfo appInfo;
    final StatictiscManager manager;

    public AppInfoSendThread(StatictiscManager statictiscmanager, AppInfo appinfo)
    {
        super();
        manager = statictiscmanager;
        appInfo = appinfo;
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
    }
}
