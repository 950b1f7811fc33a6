/*
 * Finishes a login whose response was stored in the activity's extra JSON, adding the phone number
 * when the lookup succeeds. Each method does nothing when no JSON is stored. Success puts "phone"
 * from the response, finishes with the JSON text and clears it. Failure and error finish with the
 * JSON unchanged and leave it stored.
 */
package unnamed;

import com.selrovan.model.NetCallback;
import com.selrovan.usersdk.YYHLoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class PhoneInfoCallback implements NetCallback {

    final YYHLoginActivity activity;

    public PhoneInfoCallback(YYHLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void doWhenSuccess(JSONObject response) {
        if (YYHLoginActivity.getExtraJson(this.activity) != null) {
            try {
                // optString supplies a default when the response has no phone field, and a
                // JSONException from put is swallowed so the result is still sent.
                YYHLoginActivity.getExtraJson(this.activity).put("phone", response.optString("phone"));
            } catch (JSONException e) {
            }
            YYHLoginActivity.finishWithResult(this.activity, YYHLoginActivity.getExtraJson(this.activity).toString());
            YYHLoginActivity.setExtraJson(this.activity, null);
        }
    }

    @Override
    public final void doWhenFailed(String msg) {
        if (YYHLoginActivity.getExtraJson(this.activity) != null) {
            YYHLoginActivity.finishWithResult(this.activity, YYHLoginActivity.getExtraJson(this.activity).toString());
        }
    }

    @Override
    public final void doWhenError(String msg) {
        if (YYHLoginActivity.getExtraJson(this.activity) != null) {
            YYHLoginActivity.finishWithResult(this.activity, YYHLoginActivity.getExtraJson(this.activity).toString());
        }
    }
}
