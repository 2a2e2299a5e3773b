package wv.client.auth;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import ft.common.Constant;
import net.session.auth.Authenticator;
import wv.common.helper.ByteHelper;

/**
 * The client's handshake functions (backend-api.md 4.3, Appendix B). Wire format, big-endian:
 *   C->S 6F 00 R[16]                    R = buildRandom(), 16 random bytes (resent as 6F 04 with a new R)
 *   S->C 6F 08 clientId[4] T[16]        T = MD5(R || CLIENT_KEY); checkRandom compares it
 *   C->S 6F 10 tokenId[8] seq[4] S[16]  seq = client utime, S = MD5(secret || T || seq as 4 bytes)
 *   S->C 6F 18 accept | 6F 20 reject    (secret = the token's secret string as bytes)
 * CLIENT_KEY = Constant.CLIENT_KEY = MD5 of the client key seed (16 bytes).
 */
public class DefClientAuthImpl implements Authenticator {

	protected final SecureRandom random = new SecureRandom();

	@Override
	public byte[] buildRandom() {
		byte[] r = new byte[16];
		random.nextBytes(r);
		return r;
	}

	@Override
	public boolean checkRandom(byte[] myRandom, byte[] serverToken, int clientId) {
		MessageDigest md5 = md5();
		md5.update(myRandom);
		md5.update(Constant.CLIENT_KEY);
		return MessageDigest.isEqual(md5.digest(), serverToken);
	}

	@Override
	public byte[] buildSign(byte[] secret, byte[] serverSign, int sequence) {
		MessageDigest md5 = md5();
		md5.update(secret);
		md5.update(serverSign);
		md5.update(ByteHelper.intToBytes(sequence));
		return md5.digest();
	}

	static MessageDigest md5() {
		try {
			return MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
