/*
 * Stand-in for the openid account server (host "accounts.example"), for tests and the example
 * only: a plain sign-in service on 127.0.0.1 that registers users, logs in by password (or bound
 * phone) and by token, finds the bound phone, sends (returns) verification codes it generates,
 * resets passwords and binds phones. Requests are form posts with the command in "c="; replies are
 * JSON with uid/accessToken/mobile/vcode, or error_code/error_msg. clientSecret is not checked.
 */
package standin.accounts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import standin.Http;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class AccountServer implements HttpHandler {
	static final class User {
		String name, pwd, mobile = "", token;
		int uid;
	}

	private final HttpServer server;
	private final Map<String, User> users = new HashMap<String, User>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Random random = new Random();
	private int nextUid = 10001;
	private String lastCode;

	public AccountServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
	}

	/** The address to put in the "host.accounts" system property. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Adds a user directly, as if registered earlier; returns its token. */
	public synchronized String addUser(String name, String pwd, String mobile) {
		User u = new User();
		u.name = name;
		u.pwd = pwd;
		u.mobile = mobile;
		u.uid = nextUid++;
		u.token = UUID.randomUUID().toString();
		users.put(name, u);
		return u.token;
	}

	/** The last code "sent by SMS" (as a phone would receive it). */
	public synchronized String lastCode() {
		return lastCode;
	}

	public synchronized String mobileOf(String name) {
		return users.get(name).mobile;
	}

	@Override
	public void handle(HttpExchange ex) {
		try {
			Map<String, String> p = Http.form(ex.getRequestURI().getRawQuery());
			p.putAll(Http.form(Http.read(ex.getRequestBody())));
			String reply;
			synchronized (this) {
				reply = answer(p.get("c"), p);
			}
			Http.reply(ex, 200, "application/json; charset=UTF-8", reply.getBytes("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ex.close();
		}
	}

	private String answer(String c, Map<String, String> p) {
		String name = v(p, "userName");
		User u = users.get(name);
		if ("clientUserLogin".equals(c)) {
			if ("1".equals(p.get("isPhone"))) u = byMobile(name);
			if (u == null) return error("10", "用户名不存在");
			if (!u.pwd.equals(v(p, "userPwd"))) return error("9", "密码错误");
			return login(u);
		}
		if ("refreshUserStatus".equals(c)) {
			u = byToken(v(p, "accessToken"));
			return u == null ? error("5", "登录已失效") : login(u);
		}
		if ("userRegister".equals(c)) {
			String pwd = v(p, "userPwd");
			if (!name.matches("[A-Za-z0-9_]{4,16}")) return error("107", "用户名不符合规则");
			if (u != null) return error("106", "用户名已注册");
			if (pwd.length() < 2 || pwd.length() > 32 || !pwd.equals(p.get("userConfirmPwd"))) return error("108", "密码不符合规则");
			addUser(name, pwd, "");
			return login(users.get(name));
		}
		if ("getUserInfoByUserName".equals(c)) {
			return u == null ? error("10", "用户名不存在") : "{\"uid\":" + u.uid + ",\"mobile\":\"" + u.mobile + "\"}";
		}
		if ("retrieveUserPwd".equals(c)) {
			if (u == null) return error("10", "用户名不存在");
			if (u.mobile.length() == 0) return error("21", "手机未绑定");
			// The code comes back in the reply and in lastCode, not by SMS as a real account
			// server sends it.
			return "{\"uid\":" + u.uid + ",\"vcode\":\"" + code("pwd:" + name) + "\"}";
		}
		if ("confirmSetUserPwd".equals(c)) {
			if (u == null) return error("10", "用户名不存在");
			if (!v(p, "vcode").equals(codes.get("pwd:" + name))) return error("22", "验证码错误");
			String pwd = v(p, "newPwd");
			if (pwd.length() < 2 || pwd.length() > 32) return error("108", "密码不符合规则");
			codes.remove("pwd:" + name);
			u.pwd = pwd;
			return "{\"uid\":" + u.uid + "}";
		}
		String mobile = v(p, "mobile");
		u = byToken(v(p, "accessToken"));
		if ("sendVcodeToPhone".equals(c) || "checkPhoneVcode".equals(c)) {
			if (u == null) return error("5", "无权限访问用户数据");
			if (u.mobile.length() > 0) return error("119", "已绑定过手机号");
			if (byMobile(mobile) != null) return error("116", "手机号码已绑定");
			if ("sendVcodeToPhone".equals(c)) {
				// Returned in the reply here too, not texted to the phone being bound.
				return "{\"uid\":" + u.uid + ",\"vcode\":\"" + code("bind:" + u.name + ":" + mobile) + "\"}";
			}
			if (!v(p, "vcode").equals(codes.remove("bind:" + u.name + ":" + mobile))) return error("22", "验证码错误");
			u.mobile = mobile;
			return "{\"uid\":" + u.uid + ",\"mobile\":\"" + mobile + "\"}";
		}
		return error("2", "unknown command " + c);
	}

	private String login(User u) {
		u.token = UUID.randomUUID().toString();
		return "{\"uid\":" + u.uid + ",\"accessToken\":\"" + u.token + "\"}";
	}

	private User byToken(String token) {
		for (User x : users.values()) {
			if (token.length() > 0 && token.equals(x.token)) return x;
		}
		return null;
	}

	private User byMobile(String mobile) {
		for (User x : users.values()) {
			if (mobile.equals(x.mobile)) return x;
		}
		return null;
	}

	private String code(String key) {
		String code = String.valueOf(100000 + random.nextInt(900000));
		codes.put(key, code);
		return lastCode = code;
	}

	private static String error(String code, String msg) {
		return "{\"error_code\":\"" + code + "\",\"error_msg\":\"" + msg + "\"}";
	}

	private static String v(Map<String, String> p, String k) {
		return p.get(k) == null ? "" : p.get(k);
	}

}
