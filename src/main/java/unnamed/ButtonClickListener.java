/*
 * Shared click handler for the login screen's buttons. Each button's tag holds a numeric action
 * code, which is logged as an analytics event and then dispatched to the matching static action on
 * YYHLoginActivity. Codes 100 to 111, 114 and 115 have actions; any other code is only logged.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.YYHLoginActivity;
import com.tendcloud.tenddata.LYPlatformAnalytics;

public final class ButtonClickListener implements View.OnClickListener {

    final YYHLoginActivity activity;

    public ButtonClickListener(YYHLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        // A view without a tag is ignored entirely, and no event is logged for it.
        Object tagValue = view.getTag();
        if (tagValue != null) {
            // The tag's string form must be a decimal integer; a non-numeric tag makes parseInt
            // throw NumberFormatException out of onClick.
            int actionType = Integer.parseInt(tagValue.toString());
            // The event name embeds the code, so a tag of 105 logs YYHLoginActivity_105_click with
            // the activity's shared analyticsParams.
            LYPlatformAnalytics.onEvent(new StringBuilder().append("YYHLoginActivity_").append(actionType).append("_click").toString(), this.activity.analyticsParams);
            switch (actionType) {
                case 100:
                    YYHLoginActivity.submitLogin(this.activity);
                    return;
                case 101:
                    YYHLoginActivity.quickLogin(this.activity);
                    return;
                case 102:
                    // Unlike most navigateTo calls in these classes, this one passes a fixed 0
                    // instead of the current page as the second argument.
                    YYHLoginActivity.navigateTo(this.activity, 0, 3);
                    return;
                case 103:
                    YYHLoginActivity.goBackPage(this.activity);
                    return;
                case 104:
                    YYHLoginActivity.openPhoneLoginPage(this.activity);
                    return;
                case 105:
                    // Codes 105 and 106 share sendCellCaptcha and differ only in the boolean flag.
                    YYHLoginActivity.sendCellCaptcha(this.activity, false);
                    return;
                case 106:
                    YYHLoginActivity.sendCellCaptcha(this.activity, true);
                    return;
                case 107:
                    YYHLoginActivity.submitCellRegister(this.activity);
                    return;
                case 108:
                    YYHLoginActivity.submitNormalRegister(this.activity);
                    return;
                case 109:
                    YYHLoginActivity.sendRegisterCaptcha(this.activity);
                    return;
                case 110:
                    // The stored JSON is passed on once and then cleared, so a second tap with
                    // nothing stored does nothing.
                    if (YYHLoginActivity.getExtraJson(this.activity) != null) {
                        YYHLoginActivity.finishWithResult(this.activity, YYHLoginActivity.getExtraJson(this.activity).toString());
                        YYHLoginActivity.setExtraJson(this.activity, null);
                        return;
                    }
                    return;
                case 111:
                    YYHLoginActivity.submitBindPhone(this.activity);
                    return;
                case 114:
                    YYHLoginActivity.requestCaptcha(this.activity);
                    return;
                case 115:
                    // The value returned by getSavedTicket is discarded, and submitNewPsw runs
                    // right after.
                    YYHLoginActivity.getSavedTicket(this.activity);
                    YYHLoginActivity.submitNewPsw(this.activity);
                    return;
                default:
                    return;
            }
        }
    }
}
