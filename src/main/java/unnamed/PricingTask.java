/*
 * Handles the remote pricing response for a PayActivity. Success stores the ChargeAltResponse on
 * the activity and decrypts any response and modulus keys with RANDOM_KEY into the activity's
 * temporary key store. Non-empty fee info leads to the main dialog. Empty fee info means no
 * payment: the fee strategy, remaining times and pay time are cached locally, and then either
 * dialog 1001 is shown or finished(1001) is called. Failure is reported and shown in a dialog
 * whose listener reads finishOnFail.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.protocol.response.ChargeAltResponse;
import com.fentenix.pay.report.EventReporter;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.ui.OneButtonDialogBuilder;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.SignatureUtil;
import com.fentenix.pay.mobile.ui.activity.AbstractProgressCallback;

public final class PricingTask extends AbstractProgressCallback{

    final PayActivity activity;
    /**
     * Set from the constructor's motivateAuth argument and read by PricingFailDialogListener to
     * decide whether OK ends the payment.
     */
    final boolean finishOnFail;

    public PricingTask(PayActivity payActivity, Activity activity, boolean motivateAuth) {
        super(activity);
        this.activity = payActivity;
        finishOnFail = motivateAuth;
    }

    @Override
    public final void onPostExeute(BaseResponse response) {
        super.onPostExeute(response);
        if (response != null && response.getRetCode() == 0) {
            Logger.debug("批价成功 ");
            Logger.trace("PayActivity", "remotePricing()", "pricing SUCCESS");
            activity.mPricingMessageResponse = (ChargeAltResponse) response;
            String s = activity.mPricingMessageResponse.getFeeInfo();
            String keyResponse = activity.mPricingMessageResponse.getAppRespKey();
            String keyModulus = activity.mPricingMessageResponse.getAppModKey();
            // Each key is decrypted and stored only when present, so an empty key leaves the
            // temporary store's entry for that name untouched.
            if (!TextUtils.isEmpty(keyResponse)) {
                String keyResponseDec = DesProxy.decrypt(keyResponse, activity.RANDOM_KEY);
                PayActivity.getTmpKeyHelper(activity).putString("AppRespKey", keyResponseDec);
            }
            if (!TextUtils.isEmpty(keyModulus)) {
                String keyModulusDec = DesProxy.decrypt(keyModulus, activity.RANDOM_KEY);
                PayActivity.getTmpKeyHelper(activity).putString("AppModKey", keyModulusDec);
            }

            if (s != null && !"".equals(s)) {
                // s is reused as the flag key "appid|chargePoint"; for example, appid A1 and
                // charge point 3 set A1|3 to true in mHelper.
                s = activity.appid + "|" + activity.ChargePoint;
                activity.mHelper.putBoolean(s, true);
                // The first-pricing flag is cleared before the event is reported, so event 1201 is
                // sent once.
                if (PayActivity.isFirstPricing(activity)) {
                    PayActivity.clearFirstPricing(activity);
                    EventReporter.getInstance(activity.mActivity).reportEventDetail(
                            1201, activity.acid);
                }
                activity.showMainDialog();
            } else {
                Logger.debug("不需要支付 ");
                Logger.trace("PayActivity", "remotePricing()",
                        "prcing success and No Pay");

                // 缓存消费次数
                String key = activity.mOpenUserName + "|" + activity.appid + "|"
                        + activity.ChargePoint;
                // The activity gets remaining times plus one, while the cached string keeps the
                // raw value. A response with 3 sets the activity to 4 but caches "|3|".
                PayActivity.setPayDateTime(activity, activity.mPricingMessageResponse.getPayDateTime());
                PayActivity.setRemainingTimes(activity, activity.mPricingMessageResponse.getRemainingTimes() + 1);
                PayActivity.setFeeStrategy(activity, activity.mPricingMessageResponse.getFeeStrategy());
                // Cached as "feeStrategy|remainingTimes|payDateTime|0|signature" (the order that
                // checkLocalFee reads) under the key "userName|appid|chargePoint".
                String value = activity.mPricingMessageResponse.getFeeStrategy() + "|"
                        + activity.mPricingMessageResponse.getRemainingTimes() + "|"
                        + activity.mPricingMessageResponse.getPayDateTime() + "|0|"
                        + SignatureUtil.getSignature();

                activity.isValidLocalFeeUserName();
                PayActivity.getFeeCacheHelper(activity).putString(key, value);
                // The fee cache's "tip" flag chooses the ending: false shows dialog 1001, and true
                // calls finished(1001).
                if (!PayActivity.getFeeCacheHelper(activity).getBoolean("tip")) {
                    activity.mActivity.showDialog(1001);
                } else {
                    activity.finished(1001);
                }
            }
        } else {
            Logger.debug("批价失败 ");
            // Failure covers both a null response and a non-zero code. The report suffix is the
            // code, or "error" for null, as in "pricing#5".
            String s = "error";
            if (response != null) {
            	s = "" + response.getRetCode();
            }
            EventReporter.getInstance(activity.mActivity)
                    .reportEventDetail(1103, "pricing#" + s);

            // The fallback message stays in a local variable and is not written back into the
            // response.
            String msg = response != null ? response.retMsg : null;
            if (TextUtils.isEmpty(msg)) {
                ResourceHelper.init(activity.mActivity);
                msg = ResourceHelper.getString("pay_network_unconnent", new Object[0]);
            }
            OneButtonDialogBuilder builder = new OneButtonDialogBuilder(activity.mActivity);
            builder.setMessage(msg).disableCancel().setOkListener(new PricingFailDialogListener(this)).show();
        }
    }
}
