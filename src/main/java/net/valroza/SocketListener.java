/*
 * Callbacks from SocketConnection and its reader: start, received chunks, idleness, I/O errors and
 * teardown.
 */
package net.valroza;

public interface SocketListener {
	public void onStart();
	public void onReceiveBytes(byte[] data);
	public void onReadIdle();
	public void onIOException(Exception error);
	public void onDestory();
}
