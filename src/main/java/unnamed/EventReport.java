/*
 * Holds one event report and turns it into JSON. msgtype and terminalid are always written.
 * transseq, waresid, eventnum and eventlist are added only when they are set. eventNum starts at
 * -1, so a count that was never set is left out.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.fentenix.pay.report.BaseReport;
import com.fentenix.pay.report.EventItem;

final class EventReport extends BaseReport {
	public String transSeq;
	public String waresId;
	public int eventNum = -1;
	public ArrayList eventList;

	/**
	 * 创建事件数据段json数组
	 * 
	 * @return JSONArray
	 * @throws JSONException
	 */
	private JSONArray buildEventListJson() throws JSONException {
		// Each EventItem adds its own toJson object in list order; a null list yields an empty
		// array.
		JSONArray jsonArray = new JSONArray();
		if (eventList != null) {
			for (EventItem event : (ArrayList<EventItem>) eventList) {
				jsonArray.put(event.toJson());
			}
		}
		return jsonArray;
	}
	
	final JSONObject toJson() throws JSONException {
		JSONObject root = new JSONObject();
		// msgType
		root.put("msgtype", msgType);
		// 终端id
		root.put("terminalid", terminalId);
		// 交易流水号
		if (!TextUtils.isEmpty(transSeq)) {
			root.put("transseq", transSeq);
		}
		// 商品id
		if (!TextUtils.isEmpty(waresId)) {
			root.put("waresid", waresId);
		}
		// 事件数量
		if (eventNum > 0) {
			root.put("eventnum", eventNum);
		}

		// 事件数据段
		if (eventList != null && !eventList.isEmpty()) {
			root.put("eventlist", buildEventListJson());
		}

		return root;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		try {
			sb.append(toJson().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
}
