/*
 * Self-reposting countdown for the three captcha resend buttons of the login activity. Each run
 * compares the time since the activity's sendTime with the resend interval. Once the interval has
 * passed, it sets the resend label on all three buttons, makes them clickable and stops reposting.
 * Until then it shows the remaining seconds, keeps the buttons unclickable and posts itself again
 * one second later on the activity's handler.
 */
package unnamed;

import com.selrovan.usersdk.YYHLoginActivity;

public final class ResendCountdownTask implements Runnable {
	final YYHLoginActivity activity;

	public ResendCountdownTask(YYHLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		long timePast = System.currentTimeMillis() - activity.sendTime;
		if (timePast > YYHLoginActivity.getResendInterval(activity)) {
			YYHLoginActivity.getUnAutoGetCaptchaBtn(activity).setText("点击重发");
			YYHLoginActivity.getUnAutoGetCaptchaBtn(activity).setClickable(true);
			YYHLoginActivity.getBindPhoneCaptchaBtn(activity).setClickable(true);
			YYHLoginActivity.getBindPhoneCaptchaBtn(activity).setText("点击重发");
			YYHLoginActivity.getResetPswCaptchaBtn(activity).setText("点击重发");
			YYHLoginActivity.getResetPswCaptchaBtn(activity).setClickable(true);
		} else {
			// Remaining seconds are truncated: with a 60000 ms interval and 12500 ms elapsed,
			// 47500 / 1000 shows 47.
			YYHLoginActivity.getUnAutoGetCaptchaBtn(activity).setText((YYHLoginActivity.getResendInterval(activity) - timePast) / 1000 + "s 后重发");
			YYHLoginActivity.getUnAutoGetCaptchaBtn(activity).setClickable(false);
			YYHLoginActivity.getBindPhoneCaptchaBtn(activity).setText((YYHLoginActivity.getResendInterval(activity) - timePast) / 1000 + "s 后重发");
			YYHLoginActivity.getBindPhoneCaptchaBtn(activity).setClickable(false);
			YYHLoginActivity.getResetPswCaptchaBtn(activity).setText((YYHLoginActivity.getResendInterval(activity) - timePast) / 1000 + "s 后重发");
			YYHLoginActivity.getResetPswCaptchaBtn(activity).setClickable(false);
			YYHLoginActivity.getHandler(activity).postDelayed(this, 1000);
		}
	}
}
