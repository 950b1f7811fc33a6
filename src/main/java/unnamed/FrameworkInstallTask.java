/*
 * Runs off the UI thread to copy a bundled framework APK into the shared directory and open the
 * system package installer on it. It then waits and checks the framework through GlobalUtil.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.selrovan.util.GlobalUtil;
import com.selrovan.util.Utility;

public final class FrameworkInstallTask extends AsyncTask {
    
    final Activity activity;

    public FrameworkInstallTask(Activity param)
    {
        activity = param;
    }
    
    protected final Object doInBackground(Object[] params)
    {
	return installFramework();
    }
    
    private Void installFramework()
    {
	String shareDir = Utility.getShareDir();
    	// The installer opens only if the copy succeeded; the wait and the check run either way.
    	if (GlobalUtil.copyApkFromAssets(activity, "sdf_framework.apk", shareDir + "sdf_framework.apk"))
    	{
    	    Intent intent = new Intent("android.intent.action.VIEW");
    	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	    intent.setDataAndType(Uri.parse("file://" + shareDir + "sdf_framework.apk"), "application/vnd.android.package-archive");
    	    activity.startActivity(intent);
    	    
    	}
    	try {
    	    // This fixed pause gives the user time in the installer before the check runs; an
    	    // interrupt just ends the wait early.
    	    Thread.sleep(30 * 1000); // wait for 30 seconds
    	} catch(InterruptedException exception) {
    	    exception.printStackTrace();
    	}
    	GlobalUtil.checkFramework(activity, true);
	return  null;
    }
}
