package standin.user;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import standin.Http;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the account center's content on the user-account server (not the real service):
 * featured apps, gift codes, tips, balance and pay records, the lottery and the about page. It
 * holds a little data, answers from what it is sent and remembers claims, draws and addresses.
 */
public class ContentApi implements HttpHandler {

	static final int APPS = 23, TIPS = 14, PRICE = 10;
	static final String[] PRIZES = { "游戏手柄", "充值卡", "100豆", "50豆", "20豆", "10豆", "5豆", "谢谢参与" };
	static final String[][] TAGS = { { "t1", "入门" }, { "t2", "操作" }, { "t3", "装备" } };

	final UserServer users;
	/** Gift activities: id → left count; claims: user → (activity id → code). */
	final Map<Long, Integer> left = new HashMap<Long, Integer>();
	final Map<String, Map<Long, String>> claims = new HashMap<String, Map<Long, String>>();
	/** Ledger per user: income and payment records; lottery records per user. */
	final Map<String, List<JSONObject>> income = new HashMap<String, List<JSONObject>>();
	final Map<String, List<JSONObject>> payment = new HashMap<String, List<JSONObject>>();
	final Map<String, List<JSONObject>> draws = new HashMap<String, List<JSONObject>>();
	int serial;

	public ContentApi(UserServer users) {
		this.users = users;
		for (long id = 1; id <= 13; id++)
			left.put(id, id == 11 ? 0 : 5);
	}

	public void register(HttpServer server) {
		for (String path : new String[] { "/api/apps", "/api/active", "/api/tips", "/api/pay", "/api/lottery", "/about.html" })
			server.createContext(path, this);
	}

	public void handle(HttpExchange ex) {
		try {
			Map<String, String> q = Http.form(ex.getRequestURI().getRawQuery());
			if ("POST".equals(ex.getRequestMethod()))
				q.putAll(Http.form(Http.read(ex.getRequestBody())));
			String path = ex.getRequestURI().getPath();
			String body;
			synchronized (this) {
				body = path.equals("/about.html") ? "<html><body><h1>关于</h1><p>用户中心 SDK</p></body></html>" : answer(path, q).toString();
			}
			Http.reply(ex, 200, path.endsWith(".html") ? "text/html; charset=utf-8" : "application/json; charset=utf-8", body.getBytes("utf-8"));
		} catch (Exception e) {
			e.printStackTrace();
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
		}
	}

	JSONObject answer(String path, Map<String, String> q) throws Exception {
		String[] p = path.split("/");
		if (path.equals("/api/apps/list"))
			return apps(num(q, "indexStart"), num(q, "size"));
		if (path.equals("/api/active/list"))
			return actives(users.userOfTicket(q.get("ticket")), q.get("package_name"), num(q, "start"), num(q, "size"));
		if (path.equals("/api/active/code"))
			return claim(users.userOfTicket(q.get("ticket")), Long.parseLong(q.get("activity_id")));
		if (path.startsWith("/api/tips/categories/"))
			return new JSONObject().put("id", "T" + Math.abs(p[4].hashCode() % 1000)).put("name", "攻略").put("packageName", p[4]);
		if (path.startsWith("/api/tips/app/") && p[5].equals("categories"))
			return categories();
		if (path.startsWith("/api/tips/app/") && p[5].equals("detail"))
			return detail(Integer.parseInt(p[6]));
		if (path.startsWith("/api/tips/app/") && p[5].equals("recommend"))
			return tips(null, 0, 3, Integer.parseInt(p[6]));
		if (path.equals("/api/tips/list"))
			return tips(q.get("tagId"), num(q, "offset"), num(q, "size"), 0);
		if (path.startsWith("/api/pay/"))
			return pay(p[3], q.get("user"), num(q, "offset"), num(q, "size"));
		if (path.startsWith("/api/lottery/"))
			return lottery(p[3], q);
		return UserServer.fail(1, "未知接口");
	}

	JSONObject apps(int start, int size) throws Exception {
		JSONArray list = new JSONArray();
		int end = Math.min(APPS, start + size);
		for (int i = start; i < end; i++)
			list.put(new JSONObject().put("showProps", new JSONObject().put("appinfo", new JSONObject().put("id", i + 1)
					.put("name", "精品应用" + (i + 1)).put("shorDesc", "第" + (i + 1) + "个精品应用").put("iconUrl", "")
					.put("apkUrl", "http://apk.example/app" + (i + 1) + ".apk").put("packageName", "com.example.app" + (i + 1))
					.put("size", (i + 1) * 1048576L).put("pubkeyHash", ""))));
		return UserServer.ok(new JSONObject().put("start", start).put("totalSize", APPS).put("size", list.length()).put("nextStart", end).put("list", list));
	}

	JSONObject actives(String user, String pkg, int start, int size) throws Exception {
		if (user == null)
			return UserServer.fail(1, "请重新登录");
		Map<Long, String> mine = mine(user);
		JSONArray list = new JSONArray();
		long now = System.currentTimeMillis(), day = 86400000L;
		for (long id = start + 1; id <= Math.min(left.size(), start + size); id++) {
			int status = id == 13 ? -1 : id == 12 ? 1 : 0;
			JSONObject a = new JSONObject().put("id", id).put("packageName", pkg).put("icon", "").put("title", "礼包" + id)
					.put("content", "礼包" + id + "的内容").put("status", status).put("actType", 1).put("leftCount", left.get(id))
					.put("startTime", now + (status < 0 ? day : -day)).put("endTime", now + (status > 0 ? -1 : 7) * day);
			if (mine.containsKey(id))
				a.put("code", mine.get(id)).put("codeId", id).put("grantUserId", Math.abs(user.hashCode()) + 1);
			list.put(a);
		}
		int end = start + list.length() - 1;
		return UserServer.ok(new JSONObject().put("size", left.size()).put("start", start).put("end", end).put("ongoingCount", 11).put("list", list));
	}

	JSONObject claim(String user, long id) throws Exception {
		if (user == null || !left.containsKey(id))
			return UserServer.fail(1, "请重新登录");
		Map<Long, String> mine = mine(user);
		JSONObject d = new JSONObject().put("activityId", id);
		if (id >= 12 || (!mine.containsKey(id) && left.get(id) <= 0))
			return UserServer.ok(d.put("resultid", 1).put("message", id >= 12 ? "活动未在进行中" : "礼包已领完"));
		if (!mine.containsKey(id)) {
			mine.put(id, "GIFT" + id + "-" + (1000 + left.get(id)) + "-" + Math.abs(user.hashCode() % 10000));
			left.put(id, left.get(id) - 1);
		}
		return UserServer.ok(d.put("resultid", 0).put("code", mine.get(id)).put("codeId", id).put("grantUserId", Math.abs(user.hashCode()) + 1)
				.put("grantTime", System.currentTimeMillis()).put("grantchannel", "usersdk.center"));
	}

	Map<Long, String> mine(String user) {
		if (!claims.containsKey(user))
			claims.put(user, new HashMap<Long, String>());
		return claims.get(user);
	}

	JSONObject categories() throws Exception {
		JSONArray c = new JSONArray();
		c.put(new JSONObject().put("category", new JSONObject().put("id", "c1").put("name", "新手"))
				.put("tags", new JSONArray().put(tag(0)).put(tag(1))));
		c.put(new JSONObject().put("category", new JSONObject().put("id", "c2").put("name", "进阶")).put("tags", new JSONArray().put(tag(2))));
		return new JSONObject().put("categories", c);
	}

	JSONObject tag(int i) throws Exception {
		return new JSONObject().put("id", TAGS[i][0]).put("name", TAGS[i][1]);
	}

	/** Tip i (1-based) carries tag i % 3. */
	JSONObject tip(int i) throws Exception {
		long t = 1700000000000L + i * 3600000L;
		return new JSONObject().put("id", "" + i).put("appId", "T").put("hot", i % 4 == 0).put("srcSite", "攻略站")
				.put("title", "攻略" + i + "：" + TAGS[i % 3][1]).put("content", "第" + i + "篇攻略").put("publishTime", t).put("updateAt", t).put("createAt", t);
	}

	JSONObject tips(String tagId, int offset, int size, int except) throws Exception {
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (int i = 1; i <= TIPS; i++)
			if ((tagId == null || tagId.isEmpty() || TAGS[i % 3][0].equals(tagId)) && i != except)
				all.add(tip(i));
		JSONArray list = page(all, offset, size);
		return new JSONObject().put("list", list).put("total", all.size()).put("size", size).put("offset", offset)
				.put("hasData", list.length() > 0).put("totalPage", (all.size() + size - 1) / Math.max(size, 1));
	}

	JSONObject detail(int i) throws Exception {
		JSONObject t = tip(i);
		return new JSONObject().put("guide", t).put("guideHtml", "<h3>" + t.getString("title") + "</h3><p>" + t.getString("content") + "的正文</p>")
				.put("tags", new JSONArray().put(tag(i % 3)));
	}

	List<JSONObject> ledger(Map<String, List<JSONObject>> m, String user) throws Exception {
		if (!income.containsKey(user)) {
			List<JSONObject> in = new ArrayList<JSONObject>();
			for (int i = 0; i < 30; i++)
				in.add(record("充值" + (i + 1), 1, "2024-01-" + String.format("%02d 10:00:00", i % 28 + 1)));
			income.put(user, in);
			payment.put(user, new ArrayList<JSONObject>());
		}
		return m.get(user);
	}

	JSONObject record(String wares, double amount, String time) throws Exception {
		return new JSONObject().put("transid", "T" + (++serial)).put("amount", amount).put("errmsg", "").put("status", 0).put("paytype", 1)
				.put("paytypename", "应用豆").put("waresname", wares).put("count", 1).put("paytypeinfo", "").put("chargetime", time).put("paytime", time);
	}

	double balance(String user) throws Exception {
		double b = 0;
		for (JSONObject r : ledger(income, user))
			b += r.getDouble("amount");
		for (JSONObject r : ledger(payment, user))
			b -= r.getDouble("amount");
		return b;
	}

	JSONObject pay(String what, String user, int offset, int size) throws Exception {
		if (user == null || users.ticketOfUser(user) == null)
			return new JSONObject().put("success", 0).put("msg", "用户不存在");
		if (what.equals("balance"))
			return new JSONObject().put("success", 1).put("msg", "").put("data", new JSONObject().put("balance", balance(user)));
		List<JSONObject> all = ledger(what.equals("income") ? income : payment, user);
		JSONArray list = page(all, offset, size);
		return new JSONObject().put("success", 1).put("msg", "").put("data", new JSONObject().put("total", all.size()).put("limit", size).put("list", list));
	}

	JSONObject lottery(String what, Map<String, String> q) throws Exception {
		String user = q.get("passport"), ticket = user == null ? null : users.ticketOfUser(user), sign = q.remove("sign");
		if (ticket == null || !sign(q, ticket).equals(sign))
			return new JSONObject().put("status", 0).put("msg", "签名错误");
		if (what.equals("today")) {
			JSONArray prizes = new JSONArray();
			for (int i = 0; i < PRIZES.length; i++)
				prizes.put(new JSONObject().put("id", "P" + i).put("title", PRIZES[i]).put("awardimg", "").put("index", i).put("description", PRIZES[i]));
			return new JSONObject().put("status", 1).put("data", new JSONObject().put("id", "A1").put("cpid", q.get("cpid")).put("name", "每日福利")
					.put("price", PRICE).put("bgimg", "").put("starttime", "2024-01-01").put("endtime", "2099-12-31")
					.put("description", "每次抽奖消耗" + PRICE + "豆").put("prize", prizes));
		}
		List<JSONObject> mine = draws.containsKey(user) ? draws.get(user) : new ArrayList<JSONObject>();
		draws.put(user, mine);
		if (what.equals("draw")) {
			int times = num(q, "times");
			double cost = times * PRICE / 10.0; // PRICE is in 豆, the ledger in yuan (the pay tab shows 10豆 a yuan)
			if (times < 1 || cost > balance(user))
				return new JSONObject().put("status", 0).put("msg", "余额不足");
			String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			ledger(payment, user).add(record("抽奖" + times + "次", cost, now));
			JSONArray got = new JSONArray();
			for (int i = 0; i < times; i++) {
				int index = mine.size() * 3 % PRIZES.length;
				JSONObject r = new JSONObject().put("index", index).put("award_img", "").put("award_title", PRIZES[index])
						.put("need_userinfo", index < 2).put("is_award", index < 7).put("record_id", "R" + (++serial)).put("is_address", false)
						.put("id", "P" + index).put("time", now).put("award_desc", index < 7 ? "恭喜获得" + PRIZES[index] : "再接再厉");
				mine.add(0, r);
				got.put(r);
			}
			return new JSONObject().put("status", 1).put("data", got);
		}
		if (what.equals("records")) {
			JSONArray list = page(mine, num(q, "start"), num(q, "limit"));
			return new JSONObject().put("status", 1).put("data", new JSONObject().put("list", list).put("total", mine.size()));
		}
		for (JSONObject r : mine)
			if (r.getString("record_id").equals(q.get("recordId")) && r.getBoolean("need_userinfo")) {
				for (String k : new String[] { "postCode", "realName", "address", "phone" })
					if (q.get(k) == null || q.get(k).isEmpty())
						return new JSONObject().put("status", 0).put("msg", "请填写完整的收件信息");
				r.put("is_address", true).put("address", q.get("address")).put("post_code", q.get("postCode")).put("realname", q.get("realName")).put("phone", q.get("phone"));
				return new JSONObject().put("status", 1).put("msg", "");
			}
		return new JSONObject().put("status", 0).put("msg", "没有这条中奖记录");
	}

	/** The same signature the SDK makes: md5 of the sorted k=v& pairs followed by the ticket. */
	static String sign(Map<String, String> q, String ticket) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<String, String>(q).entrySet())
			sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
		return Http.md5(sb.append(ticket).toString().getBytes("utf-8"));
	}

	/** The size items of all from offset on (fewer at the end). */
	static JSONArray page(List<JSONObject> all, int offset, int size) {
		JSONArray list = new JSONArray();
		for (int i = offset; i < Math.min(all.size(), offset + size); i++)
			list.put(all.get(i));
		return list;
	}

	static int num(Map<String, String> q, String k) {
		try {
			return Integer.parseInt(q.get(k));
		} catch (Exception e) {
			return 0;
		}
	}
}
