/*
 * Click handler for a next-step button. It parses the view's tag into a step code with
 * parseIntOrDefault and runs YYHLoginActivity.handleStepAction with that code. It then logs a
 * fixed analytics event using the map given at construction.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.YYHLoginActivity;
import com.tendcloud.tenddata.LYPlatformAnalytics;

import java.util.Map;

public final class NextStepClickListener implements View.OnClickListener {

    final YYHLoginActivity activity;
    final Map eventParams;

    public NextStepClickListener(YYHLoginActivity loginActivity, Map params) {
        this.activity = loginActivity;
        this.eventParams = params;
    }

    @Override
    public final void onClick(View view) {
        YYHLoginActivity.handleStepAction(this.activity, YYHLoginActivity.parseIntOrDefault(view.getTag()));
        LYPlatformAnalytics.onEvent("YYHLogin_\u4e0b\u4e00\u6b65", this.eventParams);
    }
}
