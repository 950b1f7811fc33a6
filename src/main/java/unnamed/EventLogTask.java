/*
 * Runnable that records one event, either locally or by posting it. It first stores its logger in
 * the static a.a, then checks m.b(context) and m.a(context). Unless the first is 1 and the second
 * is true, the event fields and the m.a() info go to a local store: the static one or the
 * per-context one, depending on useStaticStore. Otherwise the event JSON is built and posted
 * synchronously through o.a. A failed post saves the JSON under "eventInfo", and any exception is
 * swallowed.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

public final class EventLogTask implements Runnable {
    final com.umpay.quickpay.a logger;
    final Context context;
    final String eventId;
    final String eventType;
    final String eventLabel;
    final HashMap extras;
    final boolean useStaticStore;
    final String tag;
    final String source;
    final String detail;

    public EventLogTask(com.umpay.quickpay.a logger, Context context, String eventId, String eventType, String eventLabel, boolean useStaticStore, String tag, String source, String detail) {
        this.logger = logger;
        this.context = context;
        this.eventId = eventId;
        this.eventType = eventType;
        this.eventLabel = eventLabel;
        // extras is always null here, so the JSON builder on the posting path always receives null
        // extras.
        this.extras = null;
        this.useStaticStore = useStaticStore;
        this.tag = tag;
        this.source = source;
        this.detail = detail;
    }

    @Override
    public final void run() {
        com.umpay.quickpay.a.a = this.logger;
        String info = com.umpay.quickpay.m.a();
        if (1 != com.umpay.quickpay.m.b(this.context) || !com.umpay.quickpay.m.a(this.context)) {
            if (this.useStaticStore) {
                // The local stores take tag, source, eventType, eventId, info and detail in that
                // order; eventLabel is used only on the posting path.
                com.umpay.quickpay.a.a(this.tag, this.source, this.eventType, this.eventId, info, this.detail);
            } else {
                com.umpay.quickpay.v.a(this.context).a(this.tag, this.source, this.eventType, this.eventId, info, this.detail);
            }
        } else {
            try {
                JSONObject event = com.umpay.quickpay.a.a(this.eventId, this.eventType, this.eventLabel, this.extras);
                com.umpay.quickpay.y response = com.umpay.quickpay.o.a("http://m.soopay.net/ums/log/insert.do/ums/postEvent", event.toString(), new EventLogCallback(this));
                response.b.toString();
                if (!response.a) {
                    // Keep the event locally when sending failed
                    com.umpay.quickpay.a.a("eventInfo", event, this.context);
                    response.b.toString();
                }
                new StringBuilder("errorInfo").append(response.b);
            } catch (Exception e) {
            }
        }
    }
}
