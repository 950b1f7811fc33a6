/*
 * Response callback that calls a.i() and then stores the page info JSON under "pageInfo" unless
 * the response succeeded with retCode "0000". A failed response, an unparsable body and a missing
 * retCode all lead to the same save.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class PageInfoSaveCallback implements com.umpay.quickpay.q {
    final JSONObject pageInfo;
    final Context context;
    final String methodName;

    public PageInfoSaveCallback(JSONObject pageInfo, Context context, String methodName) {
        this.pageInfo = pageInfo;
        this.context = context;
        this.methodName = methodName;
    }

    @Override
    public final void a(com.umpay.quickpay.y response) {
        try {
            com.umpay.quickpay.a.i();
            if (response.a) {
                if (!"0000".equals((String) new JSONObject(response.b).get("retCode"))) {
                    com.umpay.quickpay.a.a("pageInfo", this.pageInfo, this.context);
                }
                // Returning here keeps a successful response from reaching the failure save below,
                // so a "0000" reply stores nothing and any other retCode is stored once.
                return;
            }
            // The builder with methodName and the read of the body produce values that nothing
            // else in this method reads.
            new StringBuilder("0 SAVE method").append(this.methodName);
            com.umpay.quickpay.a.a("pageInfo", this.pageInfo, this.context);
            String body = response.b;
        } catch (JSONException e) {
            new StringBuilder("0 SAVE method").append(this.methodName);
            com.umpay.quickpay.a.a("pageInfo", this.pageInfo, this.context);
            String body = response.b;
            e.printStackTrace();
        }
    }
}
