package com.selrovan.usersdk;

import com.selrovan.util.PrefUtil;
import com.selrovan.util.Utility;

import org.json.JSONObject;

/**
 * Keeps the accounts used on this device in the "accounts" object of the ticket file, by user name.
 */
public class AccountPersistent {
	private static final String FILE = "illidan.sr";

	public static void persisAccounts(Account account) {
		try {
			JSONObject root = new JSONObject();
			byte[] buffer = Utility.readFileFromSD(FILE);
			// A missing or empty file starts a fresh root. A file that fails to decrypt or parse
			// goes to the catch, and nothing is saved.
			if (buffer != null && buffer.length > 0)
				root = new JSONObject(new String(PrefUtil.decrypt(buffer), "utf-8"));
			JSONObject accounts = root.optJSONObject("accounts");
			if (accounts == null)
				accounts = new JSONObject();
			// Keyed by userName, so saving the same name again replaces the entry.
			accounts.put(account.userName, account.convert2Jobj());
			root.put("accounts", accounts);
			Utility.saveFile2SD(FILE, PrefUtil.encrypt(root.toString().getBytes("utf-8")));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
