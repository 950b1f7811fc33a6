/*
 * Click listener that finishes its PcPayActivity on any click, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.ui.activity.PcPayActivity;

public final class CloseClickListener2 implements View.OnClickListener {

	final PcPayActivity activity;
	public CloseClickListener2(PcPayActivity a){
		activity = a;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.finish();
	}

}
