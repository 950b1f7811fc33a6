/*
 * Stand-in for the payment server (services passport, account and charge under /payapi/), which can't
 * be had here; run on 127.0.0.1 by the tests and the example, never by the main code. It speaks the
 * client's envelope ({"CommandID","MsgID","TokenID","Body"} -> {"CommandID"|0x8000,"RetCode","ErrorMsg",
 * "SessionID","Body"}), checks the Body-Sign of every request as the client makes it (key exchange:
 * middle key; begin session: the two middle keys; openid queries: the fixed key; else the session key)
 * and signs its replies (key exchange: body digest; else the session key). It keeps keys, sessions,
 * users, orders and each app's RSA pay key: the pricing checks the trans data's signvalue with it and
 * hands the client the result key (AppRespKey/AppModKey, 3DES under the session key). Its config carries
 * the Alipay keys (an RSA pair it makes at start) that sign the Alipay orders.
 * It is a billing stand-in: each pay account's balance is 0 and every order unpaid unless a test's own call
 * (setBalance, setPaid) sets otherwise; a paid top-up adds to its account's balance.
 * GET /qryConfig/... (resource pack) answers 204. useFor() points host.pay and host.ipay at it.
 */
package standin.pay;

import com.fentenix.mpay.secmgr.FileHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import standin.Http;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class PayServer implements HttpHandler {
	static final class Keys { String tmpKey, key1, key2; }
	static final class Session { String randomKey, userId, terminal; }
	static final class User { String id, name, openName; int active; }
	static final class Order { String transId, appId, exOrderNo, feeId, account; int price; boolean paid; }

	private final HttpServer server;
	public final String url;
	private final SecureRandom random = new SecureRandom();
	private final Map<Integer, Keys> keys = new HashMap<Integer, Keys>();
	private final Map<String, Session> sessions = new HashMap<String, Session>();
	private final Map<String, User> users = new HashMap<String, User>();
	private final Map<String, Order> orders = new HashMap<String, Order>();
	private final Map<String, BigInteger[]> appKeys = new HashMap<String, BigInteger[]>();
	/** The ACID assigned to each terminal id. */
	private final Map<String, String> acids = new HashMap<String, String>();
	/** The Alipay keys the config hands out: the order-signing private key (PKCS8) and its public key (X509), Base64. */
	private final String aliPrivate, aliPublic;
	private int next = 1;
	/** Each pay account's balance (fen), by the name it logs in with. */
	private final Map<String, Integer> balances = new HashMap<String, Integer>();
	private volatile boolean paid;
	private volatile boolean free;
	/** The fee strategies tests gave wares: waresid -> {strategy, uses left}. */
	private final Map<Integer, int[]> strategies = new HashMap<Integer, int[]>();
	/** The pay types the pricing offers, as [type, name, chargeRate]. */
	public volatile Object[][] payTypes = { { 7, "应用豆支付", 100 }, { 1, "支付宝", 100 }, { 9, "财付通", 100 }, { 26, "银联卡", 100 } };
	public volatile String waresName = "金币礼包";
	/** Signs the replies wrongly (to try the client's check). */
	public volatile boolean badReplySign;
	/** The notice the account login shows, and the published app version {appVersion, dlUrl, ifMust, apkSize in MB} (null: none), offered only to an older app. */
	public volatile String notice = "";
	public volatile Object[] newVersion;
	/** Whether the config makes the lead registration after a paid order forced. */
	public volatile boolean mustLeadReg;
	/** The next result query answers status 2 (query again) once, with this message (null: none). */
	public volatile String queryAgain;
	/** Every command id received, in order. */
	public final List<Integer> commands = Collections.synchronizedList(new ArrayList<Integer>());

	public PayServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		url = "http://127.0.0.1:" + server.getAddress().getPort();
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
		g.initialize(1024);
		KeyPair ali = g.generateKeyPair();
		aliPrivate = Base64.getEncoder().encodeToString(ali.getPrivate().getEncoded());
		aliPublic = Base64.getEncoder().encodeToString(ali.getPublic().getEncoded());
		server.createContext("/", this);
		server.start();
	}

	public void useFor() {
		System.setProperty("host.pay", url);
		System.setProperty("host.ipay", url);
	}

	public void stop() {
		server.stop(0);
	}

	/** The balance (fen) of the pay account that logs in as account. */
	public synchronized void setBalance(String account, int fen) { balances.put(account, fen); }

	/** Whether channel orders count as paid when queried; paid settles the top-ups made so far at once (into their account's balance). */
	public synchronized void setPaid(boolean p) {
		paid = p;
		for (Order o : orders.values()) if (p && o.feeId.isEmpty()) settle(o);
	}

	/** Whether the pricing answers that nothing needs paying. */
	public void setFree(boolean f) { free = f; }

	/** Gives a ware a fee strategy (1, 3, 4 by time, 6 by count, 100, 101 trial) for this many uses: the pricing asks no pay within it. */
	public synchronized void setStrategy(int waresId, int strategy, int uses) { strategies.put(waresId, new int[] { strategy, uses }); }

	/** The app's pay key as the game holds it: Base64 of "privateExponent+modulus". */
	public synchronized String payKey(String appId) throws Exception {
		BigInteger[] k = appKeys.get(appId);
		if (k == null) {
			KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
			g.initialize(1024);
			RSAPrivateKey p = (RSAPrivateKey) g.generateKeyPair().getPrivate();
			appKeys.put(appId, k = new BigInteger[] { p.getPrivateExponent(), p.getModulus() });
		}
		return Base64.getEncoder().encodeToString((k[0] + "+" + k[1]).getBytes("UTF-8"));
	}

	public void handle(HttpExchange ex) {
		try {
			if (ex.getRequestURI().getPath().startsWith("/qryConfig/")) {
				// Serves no resource pack and always answers 204 with no body, where the real
				// server sends the pack.
				ex.sendResponseHeaders(204, -1);
				return;
			}
			String json = Http.read(ex.getRequestBody());
			JSONObject req = new JSONObject(json);
			String sign = ex.getRequestHeaders().getFirst("Body-Sign");
			int cmd = req.getInt("CommandID");
			commands.add(cmd);
			JSONObject reply = new JSONObject();
			reply.put("CommandID", cmd | 0x8000);
			reply.put("MsgID", req.optInt("MsgID"));
			JSONObject body = new JSONObject();
			String replyKey;
			synchronized (this) {
				replyKey = answer(cmd, req, req.getJSONObject("Body"), json, sign, reply, body);
			}
			reply.put("Body", body);
			if (!reply.has("RetCode")) reply.put("RetCode", 0);
			String text = reply.toString();
			String replySign = replyKey == null ? md5(text) : md5(replyKey + text + replyKey);
			ex.getResponseHeaders().add("Body-Sign", badReplySign ? md5(replySign) : replySign);
			Http.reply(ex, 200, null, text.getBytes("UTF-8"));
		} catch (Exception e) {
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
		}
	}

	/** Fills the reply; returns the session key that signs it (null: the body digest alone). */
	private String answer(int cmd, JSONObject req, JSONObject b, String json, String sign, JSONObject reply, JSONObject body)
			throws Exception {
		if (cmd == 769) {
			String k1 = b.getString("midKey1");
			if (!md5(k1 + md5(json) + k1).equals(sign)) return fail(reply, 1, "签名错误", null);
			Keys k = new Keys();
			k.tmpKey = randomKey();
			k.key1 = k1;
			k.key2 = b.getString("midKey2");
			int index = next++;
			keys.put(index, k);
			body.put("tmpKey", k.tmpKey);
			body.put("tmpKeyIndex", index);
			return null;
		}
		if (cmd == 17 || cmd == 18 || cmd == 19) { // openid queries and the ACID query: fixed key, no session
			if (!md5("abcdefghijklmnopqrstuvwx" + json + "abcdefghijklmnopqrstuvwx").equals(sign)) return fail(reply, 1, "签名错误", null);
			if (cmd == 19) { // one ACID per terminal, kept
				String terminal = b.optString("terminalId");
				if (!acids.containsKey(terminal)) acids.put(terminal, "AC" + next++);
				body.put("acid", acids.get(terminal));
			} else if (cmd == 18 && newVersion != null && FileHelper.isNewer((String) newVersion[0], b.optString("versionName"))) body.put("appVersion", newVersion[0]).put("dlUrl", newVersion[1]).put("ifMust", newVersion[2]).put("apkSize", newVersion[3]);
			else if (cmd == 18) body.put("appVersion", b.optString("versionName"));
			else body.put("notice", notice);
			return null;
		}
		if (cmd == 1) {
			String[] enc = b.optString("encryptKey").split(":", 2);
			Keys k = enc.length == 2 ? keys.get(Integer.valueOf(enc[0])) : null;
			if (k == null) {
				reply.put("CommandID", 0x8000);
				return fail(reply, 15, "密钥已失效，请重新初始化", null);
			}
			if (!md5(k.key1 + md5(json) + k.key2).equals(sign)) return fail(reply, 1, "签名错误", null);
			Session s = new Session();
			s.randomKey = des(Cipher.DECRYPT_MODE, enc[1], k.tmpKey);
			String token = "T" + next++;
			sessions.put(token, s);
			s.terminal = new JSONObject(b.getString("deviceInfo")).optString("terminalId");
			User u = users.get("terminal:" + s.terminal);
			if (u != null) s.userId = u.id;
			reply.put("SessionID", "S" + token);
			body.put("tokenId", token);
			body.put("userId", s.userId == null ? "" : s.userId);
			body.put("cfgVersion", "1");
			return s.randomKey;
		}
		Session s = sessions.get(req.optString("TokenID"));
		if (s == null) return fail(reply, 102, "会话已失效", null);
		if (!md5(s.randomKey + json + s.randomKey).equals(sign)) return fail(reply, 1, "签名错误", s.randomKey);
		String rk = s.randomKey;
		switch (cmd) {
		case 2: {
			JSONObject cfg = new JSONObject();
			cfg.put("is_aipay_show_confirm_dlg", "false");
			cfg.put("is_must_lead_reg", String.valueOf(mustLeadReg));
			cfg.put("yingyongdou_rate", "10");
			cfg.put("yingyongdou_decimal", "1");
			cfg.put("yingyongdou_unit", "豆");
			cfg.put("query_pertime_period", "1");
			cfg.put("query_max_times", "2");
			cfg.put("MaxLocCheck", "5");
			cfg.put("CpHelpUrl", url + "/help");
			cfg.put("pcpaylink", url + "/pc");
			cfg.put("bargainor_id", "1900000109");
			cfg.put("ali_partner", "2088000000000000");
			cfg.put("ali_seller", "pay@ipay.example");
			cfg.put("ali_rsa_private", aliPrivate);
			cfg.put("ali_alipay_public", aliPublic);
			cfg.put("reg_fee_type", "1");
			cfg.put("shenzhoufu_pay_szx", "1000#3000");
			cfg.put("dianka_num", "1");
			cfg.put("dianka_0", "JUNNET#骏网一卡通");
			cfg.put("charge_input_deno_array", "10:30:50");
			body.put("configMap", cfg);
			return rk;
		}
		case 3: {
			User u = newUser(null);
			s.userId = u.id;
			users.put("terminal:" + s.terminal, u);
			body.put("userName", u.name);
			return rk;
		}
		case 4: {
			User u;
			if (b.optInt("loginType") == 1) {
				String name = b.optString("loginName");
				u = users.get("open:" + name);
				if (u == null) {
					u = newUser(name);
					u.active = 1;
					users.put("open:" + name, u);
				}
			} else {
				u = users.get(b.optString("loginName"));
				if (u == null) return fail(reply, 15, "用户不存在", rk);
			}
			s.userId = u.id;
			body.put("balance", balance(account(s)));
			body.put("activeState", u.active);
			body.put("loginName", account(s));
			body.put("userId", u.id);
			body.put("userName", u.name);
			return rk;
		}
		case 5: {
			User u = users.get(s.userId);
			if (u != null) {
				u.openName = b.optString("data");
				u.active = 1;
			}
			return rk;
		}
		case 6:
			sessions.remove(req.optString("TokenID"));
			return rk;
		case 0x101:
			return pricing(b, s, reply, body);
		case 0x102:
			return rk;
		case 0x201: {
			Order o = orders.get(b.optString("transId"));
			if (o == null) return fail(reply, 2, "订单不存在", rk);
			if (balance(account(s)) < b.optInt("price")) return fail(reply, 106, "余额不足", rk);
			balances.put(account(s), balance(account(s)) - b.optInt("price"));
			o.paid = true;
			body.put("resultStatus", 0);
			return rk;
		}
		case 0x202:
		case 0x203: {
			Order o = new Order();
			o.transId = "C" + next++;
			o.price = b.optInt("amount", b.optInt("price"));
			o.feeId = b.optString("token") + b.optString("feeInfo"); // empty: a top-up of the balance
			o.account = account(s);
			orders.put(o.transId, o);
			body.put("transId", o.transId);
			body.put("payParam", "tn" + o.transId);
			// Fixed fields, and a sign that is only the MD5 of the trans id, where a real
			// channel's prepay info is signed with the merchant's key.
			body.put("payInfo", new JSONObject().put("appid", "wx3000").put("prepayid", o.transId).put("noncestr", "n" + o.transId)
					.put("timestamp", "1").put("package", "Sign=WXPay").put("partnerid", "p3000").put("sign", md5(o.transId)).toString());
			return rk;
		}
		case 0x204: {
			String id = b.optString("orderId"); // a card top-up is asked for by its order in cardInfo
			Order o = orders.get(id.isEmpty() ? b.optString("cardInfo") : id);
			if (queryAgain != null) {
				body.put("status", 2);
				reply.put("ErrorMsg", queryAgain);
				queryAgain = null;
				return rk;
			}
			// An order counts as paid only through balance pay (0x201) or a test's setPaid,
			// because no channel payment ever reaches this server as it reaches the real one.
			boolean done = o != null && (o.paid || paid);
			if (done) settle(o);
			body.put("status", done ? 1 : 0);
			body.put("balance", balance(account(s)));
			return rk;
		}
		case 0x205: {
			JSONArray types = new JSONArray();
			for (Object[] t : payTypes) {
				if (((Integer) t[0]) == 7) continue;
				types.put(new JSONObject().put("type", t[0]).put("name", t[1]).put("feeRate", 0));
			}
			body.put("chargeTypes", types);
			return rk;
		}
		default:
			return fail(reply, 3, "不支持的命令", rk);
		}
	}

	private String pricing(JSONObject b, Session s, JSONObject reply, JSONObject body) throws Exception {
		String rk = s.randomKey;
		String appId = b.optString("appId");
		BigInteger[] key = appKeys.get(appId);
		if (key == null) return fail(reply, 1001, "应用不存在", rk);
		String signed = "appid=" + URLEncoder.encode(appId, "UTF-8") + "&waresid=" + b.optInt("chargePoint")
				+ "&quantity=" + b.optInt("quantity") + "&exorderno=" + URLEncoder.encode(b.optString("exOrderNo"), "UTF-8")
				+ "&price=" + b.optInt("price") + "&cpprivateinfo=" + URLEncoder.encode(b.optString("cpPrivateInfo"), "UTF-8");
		// the game's trans data starts with notifyurl (empty ones the client leaves out), or goes without it
		String notify = "notifyurl=" + URLEncoder.encode(b.optString("notifyUrl"), "UTF-8") + "&";
		boolean ok = false;
		for (String text : b.has("notifyUrl") ? new String[] { notify + signed } : new String[] { notify + signed, signed }) {
			BigInteger digest = new BigInteger(md5(text), 16);
			try {
				ok |= new BigInteger(b.optString("signValue"), 16).modPow(BigInteger.valueOf(65537), key[1]).equals(digest);
			} catch (Exception e) {
				// not a hex sign
			}
		}
		if (!ok) return fail(reply, 1002, "交易签名验证失败", rk);
		Order o = new Order();
		o.transId = "P" + next++;
		o.appId = appId;
		o.exOrderNo = b.optString("exOrderNo");
		o.price = b.optInt("price") * Math.max(1, b.optInt("quantity"));
		o.feeId = "F" + b.optInt("chargePoint");
		orders.put(o.transId, o);
		body.put("transId", o.transId);
		body.put("pricingId", "PR" + o.transId);
		body.put("orderInfo", o.transId);
		body.put("waresName", waresName);
		body.put("goodsName", waresName);
		body.put("goodsDesc", waresName + " x" + b.optInt("quantity"));
		body.put("appRespKey", des(Cipher.ENCRYPT_MODE, key[0].toString(), rk));
		body.put("appModKey", des(Cipher.ENCRYPT_MODE, key[1].toString(), rk));
		body.put("syncResp", 1);
		int[] strategy = strategies.get(b.optInt("chargePoint"));
		if (free || strategy != null && strategy[1] > 0) {
			body.put("feeInfo", "");
			body.put("feeStrategy", strategy == null ? 0 : strategy[0]);
			body.put("remainingTimes", strategy == null ? 0 : --strategy[1]); // the uses left after this one
			body.put("payDateTime", new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()));
			return rk;
		}
		body.put("feeInfo", o.feeId);
		body.put("feeList", new JSONArray().put(new JSONObject().put("feeId", o.feeId).put("feeType", 0).put("price", o.price)
				.put("amount", o.price).put("feeName", waresName).put("strategyId", 1).put("feeInfo", o.feeId)));
		JSONArray types = new JSONArray();
		for (Object[] t : payTypes) types.put(new JSONObject().put("type", t[0]).put("name", t[1]).put("chargeRate", t[2]));
		body.put("payTypeList", types);
		body.put("waresList", new JSONArray().put(new JSONObject().put("price", o.price).put("feeTypeName", "按次计费")));
		body.put("noticeList", new JSONArray());
		return rk;
	}

	/** The pay account a session is logged in as (the loginName its login answered). */
	private String account(Session s) {
		User u = users.get(s.userId);
		return u == null ? "" : u.openName == null ? u.name : u.openName;
	}

	private int balance(String account) {
		Integer b = balances.get(account);
		return b == null ? 0 : b;
	}

	/** Marks a paid order; a paid top-up adds its amount to its account's balance, once. */
	private void settle(Order o) {
		if (!o.paid && o.feeId.isEmpty()) balances.put(o.account, balance(o.account) + o.price);
		o.paid = true;
	}

	private User newUser(String openName) {
		User u = new User();
		u.id = "U" + next++;
		u.name = "user" + u.id;
		u.openName = openName;
		users.put(u.id, u);
		return u;
	}

	private static String fail(JSONObject reply, int code, String msg, String key) throws Exception {
		reply.put("RetCode", code);
		reply.put("ErrorMsg", msg);
		return key;
	}

	private String randomKey() {
		String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 24; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
		return sb.toString();
	}

	static String md5(String s) throws Exception {
		return Http.md5(s.getBytes("UTF-8"));
	}

	static String des(int mode, String text, String key) throws Exception {
		Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		c.init(mode, new SecretKeySpec(Arrays.copyOf(key.getBytes("UTF-8"), 24), "DESede"));
		if (mode == Cipher.ENCRYPT_MODE) return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes("UTF-8")));
		return new String(c.doFinal(Base64.getDecoder().decode(text)), "UTF-8");
	}
}
