package net.session.auth;

import java.io.Serializable;

/**
 * The login token a TCP session binds to: tokenId identifies it to the server, secret signs the
 * handshake.
 */
public class TokenInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public long tokenId;
	public long uid;
	public long appId;
	public long serverId;
	public byte[] secret;
	public byte status;
	public byte isOnline;
	public int createUtime;

	public TokenInfo() {
	}
}
