/*
 * Long-click handler on a BasePayHubActivity that shows an AlertDialog with version details and a
 * single negative button; because that button's listener is null, clicking it only dismisses the
 * dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.ui.activity.BasePayHubActivity;

public class VersionInfoLongClickListener implements View.OnLongClickListener{

	final BasePayHubActivity activity;
	public VersionInfoLongClickListener(BasePayHubActivity a){
		activity = a;
	}
	
	@Override
	public boolean onLongClick(View v) {
		// Shows the version text with the terminal id and the current acid, joined by underscores.
		new AlertDialog.Builder(activity).setTitle("版本信息").setMessage("V3.3.2" + ".3" + "_" + com.fentenix.pay.mobile.iapppaysecservice.utils.NetworkUtils.getTerminalId(activity) + "_" + PayActivity.getInstance().acid).setNegativeButton("确定", null).create().show();
		// Returning false leaves the long click unconsumed, so a click listener on the same view
		// can also fire when the press ends.
		return false;
	}

}
