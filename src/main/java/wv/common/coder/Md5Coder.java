package wv.common.coder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import wv.common.helper.ByteHelper;

/**
 * MD5 of UTF-8 text or of a file, as 16 raw bytes or as 32 lowercase hex characters; an instance
 * digests bytes as they are put.
 */
public class Md5Coder {

	protected final MessageDigest digest = newDigest();

	public void put(byte b) {
		digest.update(b);
	}

	public void put(byte[] bs) {
		digest.update(bs);
	}

	public void put(byte[] bs, int off, int len) {
		digest.update(bs, off, len);
	}

	/**
	 * Hex of everything put so far; the digest starts again afterwards.
	 */
	public String getResultStr() {
		return ByteHelper.bytesToHexStr(digest.digest());
	}

	public static byte[] md5(String s) {
		return newDigest().digest(s.getBytes(StandardCharsets.UTF_8));
	}

	public static String md5Str(String s) {
		return ByteHelper.bytesToHexStr(md5(s));
	}

	/**
	 * @param upper true for uppercase hex
	 */
	public static String md5FileStr(File file, boolean upper) throws IOException {
		Md5Coder coder = new Md5Coder();
		InputStream in = new FileInputStream(file);
		try {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				coder.put(buf, 0, n);
			}
		} finally {
			in.close();
		}
		String hex = coder.getResultStr();
		return upper ? hex.toUpperCase() : hex;
	}

	static MessageDigest newDigest() {
		try {
			return MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
