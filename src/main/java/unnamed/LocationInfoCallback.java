/*
 * Receives location results, fills the JSON returned by a.h(), and hands it to a.a(logger, event).
 * Type 1 stores data as given. Type 2 parses data as JSON and takes its "ip" field, and type 3
 * takes its "wifimacs" string; each sets loctype to its type number. A failed result or any other
 * type passes the event on unchanged.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationInfoCallback implements com.umpay.quickpay.u {
    final com.umpay.quickpay.a logger;

    public LocationInfoCallback(com.umpay.quickpay.a logger) {
        this.logger = logger;
    }

    @Override
    public final void a(boolean success, int type, String data) {
        JSONObject event = com.umpay.quickpay.a.h();
        if (success && 1 == type) {
            try {
                event.put("loctype", "1");
                event.put("locinfo", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            com.umpay.quickpay.a.a(this.logger, event);
        } else if (success && 2 == type) {
            try {
                // A JSON error is only logged and the event is still passed on. A parse failure
                // leaves out both keys, while a missing field leaves loctype set without locinfo.
                JSONObject parsed = new JSONObject(data);
                event.put("loctype", "2");
                event.put("locinfo", parsed.get("ip"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            com.umpay.quickpay.a.a(this.logger, event);
        } else if (success && 3 == type) {
            try {
                JSONObject parsed = new JSONObject(data);
                event.put("loctype", "3");
                event.put("locinfo", parsed.getString("wifimacs").toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            com.umpay.quickpay.a.a(this.logger, event);
        } else {
            com.umpay.quickpay.a.a(this.logger, event);
        }
    }
}
