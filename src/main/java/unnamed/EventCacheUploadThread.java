/*
 * Runs on its own thread to send the events cached in the reporter's SharedPreferences as a single
 * report of message type 4. Every stored key, except those starting with the cache-count key,
 * becomes one event with count 1. Each value is parsed into an event type and an optional date. A
 * successful send clears the cache. A failed send, when caching is allowed, raises the cache count
 * and stores it instead.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.NetworkUtils;
import com.fentenix.pay.report.EventItem;
import com.fentenix.pay.report.EventReporter;

public final class EventCacheUploadThread extends Thread {
	final EventReporter connector;

	public EventCacheUploadThread(EventReporter evnetConnector) {
		super();
		this.connector = evnetConnector;
	}

	@Override
	public final void run() {
		// 缓存数据上传
		EventReport uploadGroup = new EventReport();
		uploadGroup.msgType = 4;
		uploadGroup.terminalId = NetworkUtils
				.getTerminalId(EventReporter.getContext(this.connector));
		uploadGroup.transSeq = this.connector.getTransSeq();
		uploadGroup.waresId =  this.connector.getWaresId();

		ArrayList events = new ArrayList();

		Map<String, ?> keyValues = EventReporter.getPreferences(connector).getAll();

		// Values take the form "type_date" or "type": "5_x" gives type 5 and date "x", while "5"
		// gives type 5 with no date. A non-numeric type part throws NumberFormatException, which
		// this method does not catch.
		for (String key : keyValues.keySet()) {
			// 除去已缓存次数
			if (key.startsWith(EventReporter.getCountKey()))
				continue;

			EventItem event = new EventItem();
			event.key = key;
			String typeAndDate = (String) keyValues.get(key);
			String[] values = typeAndDate.split("_");
			event.type = Integer.parseInt(values[0]);

			if (values.length == 2) {
				event.date = values[1];
			}
			event.count = 1;
			events.add(event);
		}

		uploadGroup.eventNum = events.size();
		uploadGroup.eventList = events;

		// Nothing is sent when no events were found in the cache.
		if (uploadGroup.eventNum <= 0 || uploadGroup.eventList.isEmpty()) {
			return;
		}

		try {
			if (EventReporter
					.send(uploadGroup.toJson())) {
				// 清空缓存数据
				EventReporter.clearCache(this.connector);
			} else { // 进行缓存处理
				if (EventReporter.isCacheAllowed()) {
					EventReporter.increaseCacheCount();

					// 已缓存次数
					EventReporter.getEditor(this.connector).putString(
							EventReporter.getCountKey(),
							EventReporter.getCacheCount() + "");
					EventReporter.getEditor(this.connector).commit();
				}
			}
		} catch (JSONException e) {
			Logger.debug(e.toString());
		}
	}
}
