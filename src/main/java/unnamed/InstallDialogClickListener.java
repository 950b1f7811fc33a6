/*
 * Click handler for the install dialog. It dismisses the dialog, then runs GlobalUtil's startup
 * task with the activity of the check task that created it.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.InstallSelrovanDialog;
import com.selrovan.util.GlobalUtil;

final class InstallDialogClickListener implements View.OnClickListener {
    
    final InstallCheckTask task;
    final InstallSelrovanDialog dialog;

    InstallDialogClickListener(InstallCheckTask polling, InstallSelrovanDialog dialog)
    {
        task = polling;
	this.dialog = dialog;
    }
    
    public final void onClick(View v)
    {
	dialog.dismiss();
	GlobalUtil.executeStartupTask(task.activity);
    }
}
