package com.fentenix.mpay.tools;

import android.util.Base64;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the trans data a game hands to SDKApi.startPay/startCharge: "k=v&k=v...&signvalue=S",
 * values URL-encoded in the order added.
 * <p>
 * The pay key is the app's RSA key as the payment platform issues it: Base64 of
 * "privateExponent+modulus" (decimal). S = hex(md5(params)^d mod n). The platform signs a result
 * with the same key (DesProxy.encryptResult("exorderno&code", d, n) = hex(m^d mod n));
 * {@link #isLegalSign} opens it with the public exponent 65537 and checks its form.
 */
public class PayRequest {
	public static final BigInteger PUBLIC_EXPONENT = BigInteger.valueOf(65537);
	private final List<String[]> params = new ArrayList<String[]>();

	public PayRequest addParam(String key, Object value) {
		// A null value becomes "", so the key is still sent.
		params.add(new String[] { key, value == null ? "" : String.valueOf(value) });
		return this;
	}

	/** The params joined as "k=v&..." (values URL-encoded), the text that is signed. */
	public String getParamString() {
		StringBuilder sb = new StringBuilder();
		try {
			for (String[] p : params) {
				if (sb.length() > 0) sb.append('&');
				// Keys are not encoded but values are, so a value holding '&' or '=' cannot split
				// a pair.
				sb.append(p[0]).append('=').append(URLEncoder.encode(p[1], "UTF-8"));
			}
		} catch (Exception e) {
			// UTF-8 is always available in Java, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	public String genSignedUrlParamString(String appKey) {
		String data = getParamString();
		BigInteger[] key = parseKey(appKey);
		String sign = "";
		if (key != null) {
			try {
				byte[] md5 = MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8"));
				// Hex without leading zeros; a pay key that does not parse leaves the sign empty.
				sign = new BigInteger(1, md5).modPow(key[0], key[1]).toString(16);
			} catch (Exception e) {
				LoggerUtil.e("签名失败 " + e, "sign failed");
			}
		}
		// The sign is appended after the signed text and is not part of it.
		return data + "&signvalue=" + sign;
	}

	/** {privateExponent, modulus} from a pay key, or null when it is not one. */
	static BigInteger[] parseKey(String appKey) {
		try {
			// Base64 of "<d>+<n>" in decimal; anything else gives null.
			String[] parts = new String(Base64.decode(appKey, Base64.DEFAULT), "UTF-8").trim().split("\\+");
			if (parts.length != 2) return null;
			return new BigInteger[] { new BigInteger(parts[0]), new BigInteger(parts[1]) };
		} catch (Exception e) {
			return null;
		}
	}

	/** True when signValue is a result signed with this app's key: it opens to "exorderno&code". */
	public static boolean isLegalSign(String signValue, String appKey) {
		BigInteger[] key = parseKey(appKey);
		if (key == null || signValue == null || signValue.length() == 0) return false;
		try {
			// Raising to 65537 mod n opens what the platform made with d.
			BigInteger m = new BigInteger(signValue, 16).modPow(PUBLIC_EXPONENT, key[1]);
			String text = new String(m.toByteArray(), "UTF-8");
			// Checks the form only: text without '&', then '&' and digits, e.g. "ord123&0".
			return text.matches("[^&\\p{Cntrl}]+&\\d+");
		} catch (Exception e) {
			return false;
		}
	}
}
