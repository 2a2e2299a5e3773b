package net.session;

import net.renvatec.codec.Packet;

/**
 * Events of a Session: its life and each packet decoded from its incoming bytes.
 */
public interface SessionListener {
	void onCreateSession(Session session);

	void onDestorySession(Session session);

	/** a byte that should have been the magic byte was not, at index c of the chunk */
	void onErrorHead(Session session, int c);

	/** an unknown packet type byte at index c of the chunk */
	void onErrorCmd(Session session, int c);

	void onReceiveMsg(Session session, Packet p);
}
