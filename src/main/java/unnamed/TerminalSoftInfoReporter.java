package unnamed;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.fentenix.openid.utils.Base64;
import com.fentenix.pay.api.android.StatictiscManager;
import com.fentenix.pay.api.android.statistics.SoftSchema;
import com.fentenix.pay.api.android.statistics.TerminalSoftInfo;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;

/**
 * Posts the list of installed packages as a TerminalSoftInfo. Call start() so the post runs on its
 * own thread.
 */
public final class TerminalSoftInfoReporter extends Thread {
    final Activity activity;
    final StatictiscManager manager;

    public TerminalSoftInfoReporter(StatictiscManager statictiscmanager, Activity activity1)
    {
        super();
        manager = statictiscmanager;
        activity = activity1;
    }

    @Override
    public final void run()
    {
        TerminalSoftInfo terminalsoftinfo = new TerminalSoftInfo();
        terminalsoftinfo.msgtype = 1;
        terminalsoftinfo.terminalid = NetworkUtils.getTerminalId(activity);
        terminalsoftinfo.datatype = 1;
        String sysSoftFlag = NetworkUtils.readFlag(activity, "terminal_sys_soft_flag");
        boolean flag;
        // This test holds only when the stored flag equals "terminal_sys_soft_flag". Then datatype
        // stays 1 and no sys flag is saved. Otherwise datatype is 0 and the sys flag is written
        // after a successful post.
        if(!TextUtils.isEmpty(sysSoftFlag) && (TextUtils.isEmpty(sysSoftFlag) || "terminal_sys_soft_flag".equals(sysSoftFlag)))
        {
            flag = false;
        } else
        {
            terminalsoftinfo.datatype = 0;
            flag = true;
        }
        ArrayList softList = new ArrayList();
        PackageManager packagemanager = activity.getPackageManager();
        Iterator iterator = packagemanager.getInstalledPackages(0).iterator();
        int i = 0;
        while(iterator.hasNext())
        {
            PackageInfo packageinfo = (PackageInfo)iterator.next();
            // A system app (flag 1) that has not been updated (flag 0x80 clear) is listed as
            // apptype 0 only if it has a label resource and its package is outside "com.android".
            // Every other package is apptype 1.
            ApplicationInfo applicationinfo = packageinfo.applicationInfo;
            // preinstalled system app that has not been updated
            if((applicationinfo.flags & 1) > 0 && (applicationinfo.flags & 0x80) == 0)
            {
                if(applicationinfo.labelRes != 0 && !applicationinfo.packageName.startsWith("com.android"))
                {
                    SoftSchema softschema = new SoftSchema();
                    softschema.appname = (new StringBuilder()).append(applicationinfo.loadLabel(packagemanager)).toString();
                    softschema.pkgname = applicationinfo.packageName;
                    softschema.version = packageinfo.versionName;
                    softschema.apptype = 0;
                    softList.add(softschema);
                    i++;
                }
            } else
            {
                SoftSchema softschema = new SoftSchema();
                softschema.appname = (new StringBuilder()).append(applicationinfo.loadLabel(packagemanager)).toString();
                softschema.pkgname = applicationinfo.packageName;
                softschema.version = packageinfo.versionName;
                softschema.apptype = 1;
                softList.add(softschema);
                i++;
            }
        }

        terminalsoftinfo.softlist = softList;
        // i counts the entries added, so softnum equals the list size. i is then reused for the
        // post status.
        terminalsoftinfo.softnum = i;
        try
        {
            i = manager.doPostByHex2byte(terminalsoftinfo.getJSONObject(), "TERMINAL4SOFT:");
            // Both flags are written only on 200. A failed post or a JSONException writes neither,
            // so the next run sends datatype 0 again if the sys flag was missing.
            if(i == 200)
            {
                if(flag)
                    NetworkUtils.saveFlag(activity, Base64.encode("terminal_sys_soft_flag"), "terminal_sys_soft_flag");
                NetworkUtils.saveFlag(activity, Base64.encode(com.fentenix.pay.mobile.iapppaysecservice.utils.SignatureUtil.getSignature()), "terminal_soft_flag");
            }
            return;
        }
        catch(JSONException jsonexception)
        {
            Logger.log(jsonexception.toString());
        }
        return;
    }
}
