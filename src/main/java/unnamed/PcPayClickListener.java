/*
 * On click, passes the shared PayActivity's urlPayTypePC to PcPayActivity.copyPayLink along with
 * this activity; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.ui.activity.PcPayActivity;

public final class PcPayClickListener implements View.OnClickListener{

	final PcPayActivity activity;
	public PcPayClickListener(PcPayActivity a){
		activity = a;
	}
	
	@Override
	public void onClick(View v) 
	{
		PcPayActivity.copyPayLink(activity, PayActivity
				.getInstance().urlPayTypePC);
	}

}
