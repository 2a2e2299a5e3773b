/*
 * Wraps a client Socket as a SessionTransport. connect opens the socket with the configured buffer
 * size and timeout, starts a ReaderThread and calls onStart; the reader then passes each received
 * chunk to the SocketListener. The connected flag, lastActiveTime and readIdle are shared with
 * that thread. destory tears down, whether called by the reader when reading stops, by write on
 * failure or directly, and returns early once disconnected.
 */
package net.valroza;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import net.session.SessionTransport;
import wv.common.helper.DateHelper;
import wv.common.log.MLog;

/**
 * 基础的Socket连接实现
 */
public class SocketConnection implements SessionTransport {
	/**
	 * destory clears this before closing the socket, so the IOException that close causes in the
	 * reader is not reported.
	 */
	boolean connected = false;
	private Socket socket = null;
	InputStream input = null;
	private OutputStream output = null;
	private InetSocketAddress localAddress = null;
	private InetSocketAddress remoteAddress = null;
	protected SocketListener listener = null;
	private ReaderThread readThread = null;
	/**
	 * Send and receive buffer size in bytes applied at connect; defaults to 128.
	 */
	private int bufferSize = 128;
	/**
	 * Connect timeout in seconds; connect multiplies it by 1000, and 0 lets Socket.connect wait
	 * without limit.
	 */
	private int timeout = 30;
	/**
	 * Set from DateHelper.curUtime at construction and again by the reader after each successful
	 * read.
	 */
	int lastActiveTime = DateHelper.curUtime();
	/**
	 * Cleared by the reader on each read so a later setReadIdle(true) fires onReadIdle again.
	 */
	boolean readIdle = false;
	
	public SocketConnection(SocketListener listener) {
		this.listener = listener;
	}
	
	public void setBufferSize(int size) {
		// Values above 65536 are capped; zero or less is stored and makes Socket.setSendBufferSize
		// throw at connect.
		bufferSize = size >= 65536 ? 65536 : size;
	}
	
	public void setTimeout(int sec) {
		timeout = sec;
	}

	public int getLastActiveTime() {
		return lastActiveTime;
	}
	
	public void setReadIdle(boolean idle) {
		// Fires onReadIdle only when the flag changes from false to true while connected, so
		// repeated idle calls give one callback until a read clears it.
		if (!readIdle && idle && connected) listener.onReadIdle();
		readIdle = idle;
	}

	/**
	 * 连接到Socket服务器
	 * 
	 * @param host 主机ip地址
	 * @param port 端口
	 */
	public void connectTo(String host, int port) throws IOException {
		connect(new InetSocketAddress(host, port));
	}

	/**
	 * 通过套接字地址连接主机
	 * 
	 * @param remote 套接字地址
	 */
	public synchronized void connect(InetSocketAddress remote) throws IOException {
		// A second connect on a live connection is ignored rather than replacing the socket.
		if (this.connected) return;
		Socket sock = new Socket();
		sock.setSendBufferSize(bufferSize);
		sock.setReceiveBufferSize(bufferSize);
		// Blocks up to timeout seconds; if it throws, connected stays false and no reader starts.
		sock.connect(remote, timeout * 1000);
		bindSocket(sock);
		// connected is set before the reader starts: a reader that saw it still false would drop
		// the first chunk it reads and tear the connection down.
		this.connected = true;
		this.readThread = new ReaderThread(this);
		this.readThread.start();
		this.listener.onStart();
	}

	/**
	 * 绑定Socket实例
	 * 
	 * @param sock java.net.Socket
	 */
	private void bindSocket(Socket sock) throws IOException {
		this.socket = sock;
		this.input = sock.getInputStream();
		this.output = sock.getOutputStream();
		this.remoteAddress = new InetSocketAddress(sock.getInetAddress(), sock.getPort());
		this.localAddress = new InetSocketAddress(sock.getLocalAddress(), sock.getLocalPort());
	}

	/**
	 * 销毁
	 */
	@Override
	public synchronized void destory() {
		// The reader calls destory after its loop ends, including when the close below ended it,
		// so repeat calls must return here.
		if (!this.connected) return;
		MLog.log(1000, "WVSocketConnImpl", "destory");
		this.connected = false;
		try {
			// Closing the socket is what unblocks the reader's read; interrupt alone does not end
			// a blocking socket read.
			this.socket.close();
		} catch (IOException ex) {
			MLog.log(1000, "error", ex, ex);
		}
		this.readThread.interrupt();
		this.listener.onDestory();
	}

	/**
	 * 写入数据
	 * 
	 * @param data 要写入的数据
	 */
	@Override
	public void write(byte[] data) {
		// Writes after teardown are dropped without notice.
		if (!this.connected) return;
		try {
			this.output.write(data);
			this.output.flush();
		} catch (IOException ex) {
			// The listener sees onIOException before the onDestory that destory triggers.
			this.listener.onIOException(ex);
			this.destory();
		}
	}
}
