/*
 * Routes captcha button clicks by view id. The original phone button calls requestCaptcha with 1
 * and originalPhoneInput, and the other button uses 0 and phoneInput. Any other id does nothing.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.FragCenterFirstPage;
import com.selrovan.usersdk.R;

public final class PhoneWayClickListener
    implements android.view.View.OnClickListener
{

    public PhoneWayClickListener(FragCenterFirstPage fragcenterfirstpage)
    {
        page = fragcenterfirstpage;
    }

    @Override
    public final void onClick(View view)
    {
        switch(view.getId())
        {
        default:
            return;

        case R.id.yyh_get_capture_phoneway_ori: 
            FragCenterFirstPage.requestCaptcha(page, 1, page.originalPhoneInput);
            return;

        case R.id.yyh_get_capture_phoneway: 
            FragCenterFirstPage.requestCaptcha(page, 0, page.phoneInput);
            break;
        }
    }

    final FragCenterFirstPage page;
}
