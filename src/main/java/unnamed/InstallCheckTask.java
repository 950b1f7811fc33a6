/*
 * Checks off the UI thread whether a fixed package is installed. Back on the UI thread, it
 * dismisses the global dialog and either logs that the package is present or shows an install
 * dialog. The install dialog's click listener keeps this task so it can reach the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import com.selrovan.usersdk.InstallSelrovanDialog;
import com.selrovan.util.GlobalUtil;

public final class InstallCheckTask extends AsyncTask {
    
    final Activity activity;

    public InstallCheckTask(Activity param)
    {
        activity = param;
    }
    
    protected final Object doInBackground(Object[] objs)
    {
	return checkInstalled();
    }
    
    protected final void onPostExecute(Object param)
    {
	Boolean b = (Boolean) param;
	GlobalUtil.dismissDialog();
	if(b.booleanValue())
	{
	    Log.i("yyh_framework_check", "已安装");
	}
	else
	{
	    InstallSelrovanDialog localInstallSelrovanDialog = new InstallSelrovanDialog(activity);
	    // The dialog is shown only while the activity exists and is not finishing. Errors from
	    // show are printed, and the listener is still attached.
	    if ((activity != null) && (!activity.isFinishing()))
	    {
		try
		{
		    localInstallSelrovanDialog.show();
		}
		catch (Exception localException)
		{
		    localException.printStackTrace();
		}
		localInstallSelrovanDialog.setInstallListener(new InstallDialogClickListener(this, localInstallSelrovanDialog));
	    }
	}
    }

    private Boolean checkInstalled()
    {
	try
	{
	    PackageManager packageManage = activity.getPackageManager();
	    // Flag 0 asks for no extra package details. A missing package throws
	    // NameNotFoundException, which is caught below, giving false.
	    PackageInfo info = packageManage.getPackageInfo("com.yingyonghui.market", 0);
	    return info != null;
	}
	catch (PackageManager.NameNotFoundException e)
	{
	    e.printStackTrace();
	}
	return false;
    }
}
