package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.Display;

import com.fentenix.openid.utils.Base64;
import com.fentenix.pay.api.android.StatictiscManager;
import com.fentenix.pay.api.android.statistics.TerminalHardInfo;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.NetworkUtils;

import java.io.File;

import org.json.JSONException;

/**
 * Gathers device hardware details into a TerminalHardInfo and posts them. Call start() so the
 * blocking post stays off the caller's thread.
 */
public final class TerminalHardInfoReporter extends Thread {
    final Activity activity;
    final StatictiscManager manager;

    public TerminalHardInfoReporter(StatictiscManager statictiscmanager, Activity activity1)
    {
        super();
        manager = statictiscmanager;
        activity = activity1;
    }

    @Override
    public final void run()
    {
        TerminalHardInfo terminalhardinfo = new TerminalHardInfo();
        terminalhardinfo.msgtype = 0;
        terminalhardinfo.terminalid = com.fentenix.pay.mobile.iapppaysecservice.utils.NetworkUtils.getTerminalId(activity);
        terminalhardinfo.androidid = com.fentenix.pay.mobile.iapppaysecservice.utils.NetworkUtils.getAndroidId(activity);
        terminalhardinfo.imei = com.fentenix.pay.mobile.iapppaysecservice.utils.NetworkUtils.getImei(activity);
        terminalhardinfo.macid = com.fentenix.pay.mobile.iapppaysecservice.utils.NetworkUtils.getMacAddress(activity);
        // With a manufacturer, the model reads "maker model" joined by one space. An empty
        // manufacturer leaves just Build.MODEL.
        if(!TextUtils.isEmpty(android.os.Build.MANUFACTURER))
        {
            terminalhardinfo.model = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
        } else
        {
            terminalhardinfo.model = android.os.Build.MODEL;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        Logger.logMethod("ToolUtils", "getResolution()", (new StringBuilder("Resolution = ")).append(display.getWidth()).append("*").append(display.getHeight()).toString());
        // Width and height are joined by "*", for example "1080*1920".
        terminalhardinfo.resolution = (new StringBuilder()).append(display.getWidth()).append("*").append(display.getHeight()).toString();
        Logger.logMethod("ToolUtils", "getOsVersion()", (new StringBuilder("OsVersion = Android ")).append(android.os.Build.VERSION.RELEASE).toString());
        terminalhardinfo.osversion = "Android " + android.os.Build.VERSION.RELEASE;
        // CPU name and frequency are joined by "_", as in "name_frequency".
        terminalhardinfo.cpuinfo = (new StringBuilder()).append(com.fentenix.pay.mobile.iapppaysecservice.utils.NetworkUtils.getCpuName()).append("_").append(com.fentenix.pay.mobile.iapppaysecservice.utils.NetworkUtils.getCpuFrequency()).toString();
        terminalhardinfo.ramsize = com.fentenix.pay.mobile.iapppaysecservice.utils.NetworkUtils.getRamSize();
        File dataDirectory = Environment.getDataDirectory();
        StatFs statfs = new StatFs(dataDirectory.getPath());
        long l = statfs.getBlockSize();
        // Total size of the data partition in MB. For example, block size 4096 times 2,621,440
        // blocks is 10,737,418,240 bytes, and dividing twice by 1024 gives 10240.
        terminalhardinfo.romsize = (int)(l * (long)statfs.getBlockCount() / 1024L / 1024L);
        try
        {
            int i = StatictiscManager.doPost(terminalhardinfo.getJSONObject(), "TERMINAL4HARD:");
            // The flag is saved only on status 200. Any other status leaves it unwritten, and a
            // JSONException is only logged.
            if(i == 200)
                NetworkUtils.saveFlag(activity, Base64.encode("terminal_hard_flag"), "terminal_hard_flag");
            return;
        }
        catch(JSONException jsonexception)
        {
            Logger.log(jsonexception.toString());
        }
        return;
    }
}
