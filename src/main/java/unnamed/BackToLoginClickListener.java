/*
 * Click handler that reads the clicked view's tag as a step code with parseIntOrDefault and hands
 * it to YYHLoginActivity.handleStepAction. It then logs a fixed analytics event with the map given
 * at construction.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.YYHLoginActivity;
import com.tendcloud.tenddata.LYPlatformAnalytics;

import java.util.Map;

public final class BackToLoginClickListener implements View.OnClickListener {

    final YYHLoginActivity activity;
    final Map eventParams;

    public BackToLoginClickListener(YYHLoginActivity loginActivity, Map params) {
        this.activity = loginActivity;
        this.eventParams = params;
    }

    @Override
    public final void onClick(View view) {
        YYHLoginActivity.handleStepAction(this.activity, YYHLoginActivity.parseIntOrDefault(view.getTag()));
        LYPlatformAnalytics.onEvent("YYHLogin_\u8fd4\u56de\u767b\u5f55", this.eventParams);
    }
}
