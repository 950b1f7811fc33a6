/*
 * Runs two separate one-second countdowns for the first page's captcha buttons. Message 1 drives
 * the original captcha button with captureCountdown, and message 2 drives the other button with
 * captureCountdownMax. Each tick shows the remaining seconds, decrements the counter and reposts
 * the same message after 1000 ms. When a counter is zero or below, the tick resets it to 60 and
 * restores that button's background, text and shared click listener.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.selrovan.usersdk.FragCenterFirstPage;
import com.selrovan.usersdk.R;

public final class CaptchaCountdownHandler extends Handler
{

    public CaptchaCountdownHandler(FragCenterFirstPage fragcenterfirstpage)
    {
        page = fragcenterfirstpage;
    }

    @Override
    public final void handleMessage(Message message)
    {
        // A tick that arrives while accountCenter is null is dropped, which also ends that
        // countdown because nothing reposts it.
        if(page.accountCenter == null)
            return;
        // Each tick lowers the countdown on its button; at zero the button becomes clickable again.
        switch(message.what)
        {
        case 1:
            // When the fragment is not added, neither branch runs, so the countdown stops without
            // being reset to 60.
            if(page.captureCountdown > 0 && page.isAdded())
            {
                // Removing the listener blocks new captcha requests while the countdown runs.
                page.getCaptchaOriginalButton.setOnClickListener(null);
                page.getCaptchaOriginalButton.setText(String.format(page.getResources().getString(R.string.regist_next_captcher), new Object[] {
                    Integer.valueOf(page.captureCountdown)
                }));
                // Starting from 3, successive ticks show 3, 2 and 1. The fourth tick sees 0,
                // resets the counter to 60 and makes the button clickable again.
                page.captureCountdown = page.captureCountdown - 1;
                page.getCaptchaOriginalButton.setBackgroundResource(R.drawable.yyh_button_register_unclickable_captcha_firstpage);
                // Because each tick reposts itself, one message sent from outside keeps the
                // countdown going until it finishes.
                page.handler.sendEmptyMessageDelayed(1, 1000L);
                break;
            }
            if(page.captureCountdown <= 0 && page.isAdded())
            {
                page.captureCountdown = 60;
                page.getCaptchaOriginalButton.setBackgroundResource(R.drawable.yyh_button_slector_register_cell);
                page.getCaptchaOriginalButton.setOnClickListener(page.captureClickListener);
                page.getCaptchaOriginalButton.setText(R.string.regist_get_captcher);
            }
            break;

        case 2:
            // This follows the same sequence as case 1, using captureCountdownMax and
            // getCaptchaButton.
            if(page.captureCountdownMax > 0 && page.isAdded())
            {
                page.getCaptchaButton.setOnClickListener(null);
                page.getCaptchaButton.setText(String.format(page.getResources().getString(R.string.regist_next_captcher), new Object[] {
                    Integer.valueOf(page.captureCountdownMax)
                }));
                page.captureCountdownMax = page.captureCountdownMax - 1;
                page.getCaptchaButton.setBackgroundResource(R.drawable.yyh_button_register_unclickable_captcha_firstpage);
                page.handler.sendEmptyMessageDelayed(2, 1000L);
                break;
            }
            if(page.captureCountdownMax <= 0 && page.isAdded())
            {
                page.captureCountdownMax = 60;
                page.getCaptchaButton.setBackgroundResource(R.drawable.yyh_button_slector_register_cell);
                page.getCaptchaButton.setOnClickListener(page.captureClickListener);
                page.getCaptchaButton.setText(R.string.regist_get_captcher);
            }
            break;

        default:
            break;
        }
    }

    final FragCenterFirstPage page;
}
