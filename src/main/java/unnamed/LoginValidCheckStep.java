/*
 * Updates the password-reset views of the given login activity, through that activity's static
 * accessors, according to whether the account has no contact, a phone or an email. It keeps no
 * state beyond the activity reference.
 */
package unnamed;

import android.view.View;
import com.selrovan.model.intf.CheckLoginValidStep;
import com.selrovan.usersdk.YYHLoginActivity;
import com.selrovan.util.Res;

public final class LoginValidCheckStep implements CheckLoginValidStep {

    /**
     * Activity whose reset-password views every callback edits.
     */
    final YYHLoginActivity activity;

    public LoginValidCheckStep(YYHLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void doWhenNoEmailNoPhone() {
        // Only the message changes here; buttons and panels keep their current state.
        YYHLoginActivity.getResetPswMsg(this.activity).setText(Res.getValue("string", "yyh_noemail_nophone"));
    }

    @Override
    public final void doWhenHasPhone(String phone) {
        YYHLoginActivity.getResetPswMsg(this.activity).setText(new StringBuilder().append("\u53d1\u9001\u81f3\u624b\u673a\uff1a").append(phone).toString());
        YYHLoginActivity.setCellNumber(this.activity, phone);
        // Stores the phone on the activity, then shows the captcha panel in place of the
        // login-info panel.
        YYHLoginActivity.setPhoneVerified(this.activity);
        YYHLoginActivity.getResetPswCaptchaLayout(this.activity).setVisibility(View.VISIBLE);
        YYHLoginActivity.getResetPswLoginInfo(this.activity).setVisibility(View.GONE);
        YYHLoginActivity.getResetPswRightBtn(this.activity).setText("\u786e\u5b9a");
        YYHLoginActivity.getResetPswRightBtn(this.activity).setTag(Integer.valueOf(3));
        // The right button starts disabled, with the unclickable background.
        YYHLoginActivity.getResetPswRightBtn(this.activity).setEnabled(false);
        YYHLoginActivity.getResetPswRightBtn(this.activity).setBackgroundResource(Res.getValue("drawable", "yyh_button_register_unclickable"));
        YYHLoginActivity.getResetPswLeftBtn(this.activity).setText("\u4e0a\u4e00\u6b65");
        YYHLoginActivity.getResetPswLeftBtn(this.activity).setTag(Integer.valueOf(1));
    }

    @Override
    public final void doWhenHasEmail(String email) {
        // The resource string is a format pattern whose placeholder String.format fills with the
        // email.
        String temp = this.activity.getResources().getString(Res.getValue("string", "yyh_hasemail_tips"));
        YYHLoginActivity.getResetPswMsg(this.activity).setText(String.format(temp, email));
        // Sets the same button labels and tags as the phone branch, but leaves the panels and the
        // right button's enabled state unchanged.
        YYHLoginActivity.getResetPswRightBtn(this.activity).setTag(Integer.valueOf(3));
        YYHLoginActivity.getResetPswRightBtn(this.activity).setText("\u786e\u5b9a");
        YYHLoginActivity.getResetPswLeftBtn(this.activity).setText("\u4e0a\u4e00\u6b65");
        YYHLoginActivity.getResetPswLeftBtn(this.activity).setTag(Integer.valueOf(1));
    }
}
