/*
 * Signs and checks text with SHA1withRSA under base64 keys. sign takes a PKCS#8 private key and
 * gives a base64 signature. doCheck takes an X.509 public key and a base64 signature. Both hash
 * the UTF-8 bytes of the text, so a signature fits only those exact characters.
 */
package cn.zenrotix.plugin.alipay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * RSA签名与验签 (SHA1withRSA, 密钥与签名均为base64)
 */
public class Rsa {

	private static final String SIGN_ALGORITHMS = "SHA1WithRSA";

	/**
	 * 用PKCS#8私钥签名, 失败返回null
	 */
	public static String sign(String content, String privateKey) {
		try {
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
			signature.initSign(keyFactory.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
			signature.update(content.getBytes("UTF-8"));
			// NO_WRAP keeps the signature on one line, while DEFAULT would break it every 76
			// characters.
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 用X.509公钥验签, 任何失败返回false
	 */
	public static boolean doCheck(String content, String sign, String publicKey) {
		try {
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
			signature.initVerify(keyFactory.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
			signature.update(content.getBytes("UTF-8"));
			// The signature is decoded with DEFAULT, which also accepts the one-line form that
			// sign produces.
			return signature.verify(Base64.decode(sign, Base64.DEFAULT));
		} catch (Exception e) {
			return false;
		}
	}
}
