/*
 * Handles back clicks on the login screen. It reads the clicked view's tag as a number, asks
 * YYHLoginActivity.navigateTo to switch pages, and then logs an analytics event with the shared
 * parameters.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.YYHLoginActivity;
import com.tendcloud.tenddata.LYPlatformAnalytics;

import java.util.Map;

/**
 * A generic listener attached to the "back" button
 */
public final class LoginBackClickListener implements View.OnClickListener {
    final YYHLoginActivity activity;
    final Map eventParams;

    public LoginBackClickListener(YYHLoginActivity activity, Map eventParams) {
        this.activity = activity;
        this.eventParams = eventParams;
    }

    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        // A view without a tag ends the click with no navigation and no event; a non-numeric tag
        // makes parseInt throw NumberFormatException.
        if (tag == null) return;
        int goBackTo = Integer.parseInt(tag.toString());
        // Tag 0 passes the activity's current page with 7. Tags 1 and 3 pass themselves with 5,
        // and tag 5 passes itself with 3. Any other number skips navigation but still logs the
        // event.
        switch (goBackTo) {
            case 0:
                YYHLoginActivity.navigateTo(activity, YYHLoginActivity.getCurrentPage(activity), 7);
                break;
            case 1:
            case 3:
                YYHLoginActivity.navigateTo(activity, goBackTo, 5);
                break;
            case 5:
                YYHLoginActivity.navigateTo(activity, goBackTo, 3);
                break;
        }
        LYPlatformAnalytics.onEvent("YYHLogin_back", eventParams);
    }
}
