package net.session;

/**
 * The byte channel under a Session (a socket connection).
 */
public interface SessionTransport {
	void write(byte[] bytes);

	void destory();
}
