/*
 * Click handler that finishes the web view activity it was built with, closing that screen when
 * the bound view is tapped.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.YYHWebviewActivity;

public final class CloseClickListener implements View.OnClickListener {
    
    final YYHWebviewActivity activity;

    public CloseClickListener(YYHWebviewActivity act)
    {
        activity = act;
    }
    
    public final void onClick(View v)
    {
	activity.finish();
    }
}
