package net.session.auth;

/**
 * The three steps of the TCP handshake that the client computes (see DefClientAuthImpl).
 */
public interface Authenticator {
	/** 16 random bytes for the auth request */
	byte[] buildRandom();

	/** whether the server's 16-byte answer proves it knows the shared key for myRandom */
	boolean checkRandom(byte[] myRandom, byte[] serverToken, int clientId);

	/** the 16-byte signature of the auth packet */
	byte[] buildSign(byte[] secret, byte[] serverSign, int sequence);
}
