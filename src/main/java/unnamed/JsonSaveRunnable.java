/*
 * Runnable that passes its context and JSON object to the static a.a(Context, JSONObject), so that
 * call runs on whichever thread executes it.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class JsonSaveRunnable implements Runnable {
    final Context context;
    final JSONObject data;

    public JsonSaveRunnable(Context context, JSONObject data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public final void run() {
        com.umpay.quickpay.a.a(this.context, this.data);
    }
}
