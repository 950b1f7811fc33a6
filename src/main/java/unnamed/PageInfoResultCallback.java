/*
 * Response callback that keeps the page info JSON locally under "pageInfo" whenever an upload did
 * not fully succeed. It calls a.i() first, then saves in three cases: the response flag a is
 * false, the body's retCode differs from "0000", or the body cannot be parsed or has no retCode.
 * Only success with retCode "0000" skips the save.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class PageInfoResultCallback implements com.umpay.quickpay.q {
    final JSONObject pageInfo;
    final Context context;

    public PageInfoResultCallback(JSONObject pageInfo, Context context) {
        this.pageInfo = pageInfo;
        this.context = context;
    }

    @Override
    public final void a(com.umpay.quickpay.y response) {
        try {
            com.umpay.quickpay.a.i();
            if (response.a) {
                if (!"0000".equals((String) new JSONObject(response.b).get("retCode"))) {
                    com.umpay.quickpay.a.a("pageInfo", this.pageInfo, this.context);
                }
            } else {
                com.umpay.quickpay.a.a("pageInfo", this.pageInfo, this.context);
            }
        } catch (JSONException e) {
            com.umpay.quickpay.a.a("pageInfo", this.pageInfo, this.context);
            e.printStackTrace();
        }
    }
}
