package wv.common.coder;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 (AES/ECB/PKCS5Padding) of UTF-8 text, carried as standard Base64 with no line breaks.
 * The server decrypts passwords sent this way with the same key (backend-api.md 1.4).
 */
public class Aes128Coder {

	static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	public static String encodeBase64(String plain, byte[] key) {
		try {
			byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8));
			return Base64.getEncoder().encodeToString(out);
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * @return the plain text, or null when the text does not decrypt with this key
	 */
	public static String decodeBase64(String base64, byte[] key) {
		try {
			byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(base64));
			return new String(out, StandardCharsets.UTF_8);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			return null;
		}
	}

	static Cipher cipher(int mode, byte[] key) throws GeneralSecurityException {
		Cipher c = Cipher.getInstance(TRANSFORMATION);
		c.init(mode, new SecretKeySpec(key, "AES"));
		return c;
	}
}
