package standin.user;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import standin.Http;

import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the user-account server (the real one can't be had), on 127.0.0.1, started by the
 * tests and the example only. The account part is here: it really registers users, checks
 * passwords, issues and checks tickets, sends (into its own inbox, see lastCode) and checks the
 * captchas it generates, binds phones and QQ, resets passwords and lists and creates
 * sub-accounts. Third-party sign-in is plain: any access token names a platform user. It speaks
 * HttpManager's form POSTs and the reply JSON that JsonUtil and the callbacks read. Passwords
 * travel as PrefUtil.encode gives them (Base64) and are kept so. The account center's content
 * (ContentApi) and the toolbar's services (ToolbarServices) register their paths on the same
 * server; more can be added with http.createContext.
 */
public class UserServer {
	private static UserServer instance;

	public final HttpServer http;
	final Map<String, User> users = new HashMap<String, User>();
	final Map<String, String> tickets = new HashMap<String, String>();
	/** Captchas sent, by type:receiver; the receivers' inbox (last text sent to each). */
	final Map<String, String> codes = new HashMap<String, String>();
	final Map<String, String> inbox = new HashMap<String, String>();
	final Set<String> verified = new HashSet<String>();
	final Random random = new Random();
	int serial = 10000;

	static class User {
		String name, password, nick, phone = "", email = "", qq = "", type = "YYH_ACCOUNT", owner, ticket;
		int id;
		boolean actived;
		long lastLogin, prevLogin;
	}

	/** The running server (started on first call); points HttpManager at it (host.usersdk). */
	public static synchronized UserServer start() {
		if (instance == null) {
			try {
				instance = new UserServer();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			System.setProperty("host.usersdk", "http://127.0.0.1:" + instance.http.getAddress().getPort());
		}
		return instance;
	}

	UserServer() throws Exception {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/api/account/", new HttpHandler() {
			public void handle(HttpExchange ex) {
				serve(ex);
			}
		});
		new ContentApi(this).register(http);
		ToolbarServices.register(http);
		http.start();
	}

	// ---- for tests and the example: what a user would do elsewhere (register, read an SMS)

	/** An account as the register endpoint makes it: a phone number or an email as name is bound. */
	public synchronized void register(String name, String plainPassword) {
		User u = add(name, encode(plainPassword));
		u.phone = name.matches("\\d{11}") ? name : "";
		u.email = name.contains("@") ? name : "";
	}

	/** Logs name in and returns its new ticket, or null on a wrong name or password. */
	public synchronized String login(String name, String plainPassword) {
		User u = users.get(name);
		return u != null && u.password.equals(encode(plainPassword)) ? issue(u) : null;
	}

	/** The last captcha (or email link code) sent to receiver. */
	public synchronized String lastCode(String receiver) {
		return inbox.get(receiver);
	}

	/** Makes a ticket invalid, as when it expires. */
	public synchronized void expire(String ticket) {
		tickets.remove(ticket);
	}

	public synchronized String userOfTicket(String ticket) {
		return ticket == null ? null : tickets.get(ticket);
	}

	public synchronized String ticketOfUser(String name) {
		User u = users.get(name);
		return u == null ? null : u.ticket;
	}

	// ---- the protocol

	void serve(HttpExchange ex) {
		try {
			Map<String, String> q = Http.form(Http.read(ex.getRequestBody()));
			JSONObject reply;
			synchronized (this) {
				reply = answer(ex.getRequestURI().getPath().substring("/api/account".length()), q);
			}
			Http.reply(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes("utf-8"));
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
		String login = q.get("login"), ticket = q.get("ticket");
		User u = find(login);
		if (path.equals("/login")) {
			if (u == null)
				return fail(4001, "账号不存在");
			if (!u.password.equals(q.get("password")))
				return fail(4002, "密码错误");
			issue(u);
			return ok(account(u));
		}
		if (path.startsWith("/login/") && !path.equals("/login/ticket")) {
			String platform = path.substring(7), token = q.get("access_token");
			if (token == null || token.isEmpty())
				return fail(4007, "授权失败");
			String name = platform + "_" + token;
			User p = users.get(name);
			if (p == null) {
				p = add(name, "");
				p.type = platform.equals("weibo") ? "WEIBO_SINA_ACCOUNT" : platform.equals("qq") ? "QQ_OPEN_ACCOUNT" : "SNS_RENREN_ACCOUNT";
			}
			issue(p);
			return ok(account(p));
		}
		if (path.equals("/register/quick")) {
			String name;
			do
				name = "yyh" + (100000 + random.nextInt(900000));
			while (users.containsKey(name));
			// A quick account's first password is its own name; the SDK changes it on first login.
			return ok(account(add(name, encode(name))));
		}
		if (path.equals("/register")) {
			if (login == null || login.length() == 0 || q.get("password") == null || q.get("password").length() == 0)
				return fail(4008, "请输入用户名和密码");
			if (u != null)
				return fail(4003, "用户名已存在");
			boolean phone = login.matches("\\d{11}");
			if (phone && !verified.remove("0:" + login))
				return fail(4005, "手机号未验证");
			User n = add(login, q.get("password"));
			n.nick = q.get("nick_name");
			if (phone)
				n.phone = login;
			if (login.contains("@"))
				n.email = login;
			n.actived = phone;
			issue(n);
			return ok(account(n));
		}
		if (path.equals("/check"))
			return u != null ? fail(0, "账号已存在") : fail(1, "账号可用");
		if (path.equals("/bindinfo"))
			return u == null ? fail(4001, "账号不存在") : ok(new JSONObject().put("phone", u.phone).put("email", u.email));
		if (path.equals("/code/send")) {
			String receiver = q.get("receiver"), type = q.get("type");
			if (receiver == null || receiver.length() == 0)
				return fail(4009, "请输入手机号");
			if ("1".equals(type) && find(receiver) == null)
				return fail(4001, "账号不存在");
			String code = String.valueOf(100000 + random.nextInt(900000));
			codes.put(type + ":" + receiver, code);
			inbox.put(receiver, code);
			return ok(new JSONObject());
		}
		if (path.equals("/code/verify")) {
			if (!take(q.get("type"), q.get("receiver"), q.get("code")))
				return fail(4010, "验证码错误");
			verified.add(q.get("type") + ":" + q.get("receiver"));
			return ok(new JSONObject());
		}
		if (path.equals("/password/reset")) {
			if (u == null)
				return fail(4001, "账号不存在");
			if (!take("1", login, q.get("code")))
				return fail(4010, "验证码错误");
			u.password = q.get("password");
			return ok(new JSONObject());
		}
		if (path.equals("/password/change")) {
			if (u == null || !u.name.equals(login))
				return fail(4001, "账号不存在");
			if (!u.password.equals(q.get("password")))
				return fail(4002, "原密码错误");
			u.password = q.get("new_password");
			return ok(account(u));
		}
		// The rest act on the account that holds the ticket.
		User t = ticket == null ? null : users.get(tickets.get(ticket));
		if (t == null)
			return new JSONObject().put("status", 4024).put("message", path.equals("/login/ticket") ? "" : "登录已过期").put("msg", "登录已过期");
		if (path.equals("/login/ticket") || path.equals("/info") || path.equals("/logintime")) {
			if (!path.equals("/info"))
				loggedIn(t);
			return ok(account(t));
		}
		if (path.equals("/phone/bind")) {
			String phone = q.get("phone");
			if (!take("2", phone, q.get("code")) && !take("5", phone, q.get("code")))
				return fail(4010, "验证码错误");
			t.phone = phone;
			t.actived = true;
			return ok(account(t));
		}
		if (path.equals("/qq/bind")) {
			t.qq = q.get("qq");
			t.actived = true;
			return ok(account(t));
		}
		User owner = t.owner == null ? t : users.get(t.owner);
		if (path.equals("/subaccounts")) {
			JSONArray list = new JSONArray();
			for (User s : family(owner)) {
				if (s.ticket == null)
					issue(s);
				list.put(account(s).put("last_login_time", s.lastLogin == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(s.lastLogin)))
						.put("last_login_time_origin", s.lastLogin));
			}
			return ok(new JSONObject().put("accounts", list));
		}
		if (path.equals("/subaccounts/create")) {
			String nick = q.get("nick_name");
			if (nick == null || nick.trim().length() == 0)
				return fail(4006, "请输入昵称");
			User s = add(owner.name + "_" + family(owner).size(), owner.password);
			s.nick = nick;
			s.owner = owner.name;
			issue(s);
			return ok(account(s));
		}
		return fail(404, "未知接口");
	}

	// ---- helpers

	User add(String name, String password) {
		User u = new User();
		u.name = name;
		u.nick = name;
		u.password = password;
		u.id = ++serial;
		users.put(name, u);
		return u;
	}

	String issue(User u) {
		u.ticket = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
		loggedIn(u);
		tickets.put(u.ticket, u.name);
		return u.ticket;
	}

	/** Records a login; the one before it (or this one, the first time) is what the account then says as its last. */
	void loggedIn(User u) {
		long now = System.currentTimeMillis();
		u.prevLogin = u.lastLogin == 0 ? now : u.lastLogin;
		u.lastLogin = now;
	}

	/** The account named login, or the one whose phone or email it is. */
	User find(String login) {
		if (login == null || login.length() == 0)
			return null;
		if (users.containsKey(login))
			return users.get(login);
		for (User u : users.values())
			if (login.equals(u.phone) || login.equals(u.email))
				return u;
		return null;
	}

	List<User> family(User owner) {
		List<User> list = new ArrayList<User>();
		list.add(owner);
		for (User u : users.values())
			if (owner.name.equals(u.owner))
				list.add(u);
		return list;
	}

	/** True (and the code is used up) when code is the one last sent to receiver for type. */
	boolean take(String type, String receiver, String code) {
		String key = type + ":" + receiver;
		if (code == null || !code.equals(codes.get(key)))
			return false;
		codes.remove(key);
		return true;
	}

	static JSONObject account(User u) throws Exception {
		return new JSONObject().put("user_name", u.name).put("nick_name", u.nick).put("user_id", u.id).put("account_type", u.type)
				.put("ticket", u.ticket == null ? "" : u.ticket).put("avatar_url", "").put("state", "1").put("actived", u.actived)
				.put("phone", u.phone).put("email", u.email).put("qq", u.qq).put("last_login_time_origin", u.prevLogin);
	}

	static JSONObject ok(JSONObject data) throws Exception {
		return new JSONObject().put("status", 0).put("message", "").put("data", data);
	}

	static JSONObject fail(int status, String message) throws Exception {
		return new JSONObject().put("status", status).put("message", message);
	}

	static String encode(String plain) {
		try {
			return Base64.getEncoder().encodeToString(plain.getBytes("utf-8"));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
