/*
 * Closes the toolbar activity when its closeButton is clicked, logging an analytics event with the
 * activity's extraData first; clicks from any other view are ignored.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.YYHToolbarActivity;
import com.tendcloud.tenddata.LYPlatformAnalytics;

/**
 * A generic listener attached to the "close" button
 */
public final class ToolbarCloseListener implements View.OnClickListener {
    final YYHToolbarActivity activity;

    public ToolbarCloseListener(YYHToolbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (view == activity.closeButton) {
            LYPlatformAnalytics.onEvent("toolbar_activity_close", activity.extraData);
            activity.finish();
        }
    }
}
