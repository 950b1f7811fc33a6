/*
 * Receives the result of the SMS code request made in PayClickListener2.onClick. On success it
 * logs the event and calls back into that listener's sendRequest; on failure it hands the message
 * to the form.
 */
package unnamed;

import com.umpay.quickpay.CardPayForm;
import com.umpay.quickpay.EventLogger;
import com.umpay.quickpay.LogTags;
import com.umpay.quickpay.RequestCallback;
import com.umpay.quickpay.RequestType;
import com.umpay.quickpay.util.UiUtil;

final class SmsCodeCallback implements RequestCallback {
        final PayClickListener2 owner;
        /**
         * The mobile number resolved at click time, reused both in the log key and as the first
         * argument to sendRequest.
         */
        final String mobileId;


        SmsCodeCallback(PayClickListener2 payClickListener2, String mobileId){
        this.owner = payClickListener2;
        this.mobileId = mobileId;
        }

        @Override
        public final void onSuccess() {
            EventLogger.logEvent(owner.form.activity, LogTags
                    .getTag(CardPayForm.class), "10200003",
                    UiUtil.buildKey("104002", mobileId), false);

            // 签约支付，传入商户Id
            if (CardPayForm.getPayInfo(owner.form).getRequestType() == RequestType.SIGN) {
                // A SIGN request uses monitor code "104007" and the merchant id stored in the pay
                // info.
                owner.sendRequest(mobileId,
                        "104007",
                        CardPayForm.getPayInfo(owner.form).getMerId());
            } else {
                // Any other request type uses "104002" and the merchant id from the activity's
                // order info.
                owner.sendRequest(
                        mobileId,
                        "104002",
                        owner.form.activity.orderInfo.getMerchantId());
            }
        }

        @Override
        public final void onError(String message) {
            // No request is sent on error; only the form's error display is updated.
            CardPayForm.showError(owner.form, message);
        }

    }
