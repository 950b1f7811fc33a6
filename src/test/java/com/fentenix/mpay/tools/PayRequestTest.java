package com.fentenix.mpay.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.RSAPrivateKey;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PayRequestTest {

	private static BigInteger[] newKey() throws Exception {
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
		g.initialize(1024);
		RSAPrivateKey p = (RSAPrivateKey) g.generateKeyPair().getPrivate();
		return new BigInteger[] { p.getPrivateExponent(), p.getModulus() };
	}

	private static String payKey(BigInteger[] k) throws Exception {
		// Pay key format: Base64 of "d+n", the decimal private exponent and modulus.
		return Base64.getEncoder().encodeToString((k[0] + "+" + k[1]).getBytes("UTF-8"));
	}

	@Test
	public void transDataIsSignedWithThePayKeyAndOnlyItsOwnResultSignsAreLegal() throws Exception {
		BigInteger[] k = newKey();
		String data = new PayRequest().addParam("appid", "3000").addParam("waresid", 1).addParam("cpprivateinfo", "a b&c")
				.genSignedUrlParamString(payKey(k));
		// Parameters stay in insertion order and values are form-encoded: space becomes +, &
		// becomes %26. signvalue comes last.
		assertTrue(data.startsWith("appid=3000&waresid=1&cpprivateinfo=a+b%26c&signvalue="));
		String signed = data.substring(0, data.indexOf("&signvalue="));
		// The sign covers the encoded text before &signvalue, with its MD5 read as an unsigned
		// integer.
		BigInteger digest = new BigInteger(1, MessageDigest.getInstance("MD5").digest(signed.getBytes("UTF-8")));
		// 11 is the length of "&signvalue=".
		BigInteger sign = new BigInteger(data.substring(data.indexOf("&signvalue=") + 11), 16);
		assertEquals(digest, sign.modPow(PayRequest.PUBLIC_EXPONENT, k[1]));

		// Encrypted with the private half. Only the same key pair accepts it; an empty result or a
		// malformed key returns false without throwing.
		String result = DesProxy.encryptResult("order-1&1001", k[0].toString(), k[1].toString());
		assertTrue(PayRequest.isLegalSign(result, payKey(k)));
		assertFalse(PayRequest.isLegalSign(result, payKey(newKey())));
		assertFalse(PayRequest.isLegalSign("", payKey(k)));
		assertFalse(PayRequest.isLegalSign(result, "not a key"));
	}
}
