/*
 * Daemon thread that blocks on the connection's input, copies each chunk into an array sized to
 * the bytes read and passes it to onReceiveBytes. Every read also refreshes lastActiveTime and
 * clears readIdle. When the loop ends or reading throws, it calls destory.
 */
package net.valroza;

import java.io.IOException;

import wv.common.helper.DateHelper;

/**
 * 读取Socket数据并触发事件
 */
public class ReaderThread extends Thread {
	final SocketConnection connection;

	public ReaderThread(SocketConnection connection) {
		super();
		this.connection = connection;
		this.setDaemon(true);
	}

	@Override
	public void run() {
		int len;
		byte[] temp = new byte[128];
		try {
			while (this.connection.connected & ((len = this.connection.input.read(temp)) != -1)) {
				this.connection.lastActiveTime = DateHelper.curUtime();
				this.connection.readIdle = false;
				byte[] buffer = new byte[len];
				System.arraycopy(temp, 0, buffer, 0, buffer.length);
				this.connection.listener.onReceiveBytes(buffer);
			}
		} catch (IOException ex) {
			// A close made by destory has already cleared connected, so that exception is not
			// reported.
			if (this.connection.connected) this.connection.listener.onIOException(ex);
		}
		this.connection.destory();
	}
}
