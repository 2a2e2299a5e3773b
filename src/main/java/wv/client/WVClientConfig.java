/*
 * Holds the client's tunables with defaults; setConfig replaces all six from an IConfig and falls
 * back to the same defaults for missing keys.
 */
package wv.client;

import wv.common.config.ConfigHelper;
import wv.common.config.IConfig;

public class WVClientConfig
{
	/**
	 * Passed to SocketConnection.setBufferSize in connect.
	 */
	protected int bufferSize = 128;
	/**
	 * Passed to SocketConnection.setTimeout in connect.
	 */
	protected int connectTime = 30;
	/**
	 * Idle limit the monitor uses for the connection read-idle flag, send retries and receive
	 * expiry.
	 */
	protected int readIdleTime = 30;
	/**
	 * Retries allowed per transfer before the monitor reports a failed send.
	 */
	protected int resendNum = 2;
	/**
	 * Counts seconds: synAuth waits authOuttime*1000 + 1000 ms, and the monitor retries a stalled
	 * handshake step every third of it.
	 */
	protected int authOuttime = 30;
	/**
	 * The monitor closes the session after twice this long without a ping or pong.
	 */
	protected int pingTime = 120;
	
	public int getBufferSize() {
		return bufferSize;
	}
	public void setBufferSize(int bufferSize) {
		this.bufferSize = bufferSize;
	}
	public int getConnectTime() {
		return connectTime;
	}
	public void setConnectTime(int connectTime) {
		this.connectTime = connectTime;
	}
	public int getReadIdleTime() {
		return readIdleTime;
	}
	public void setReadIdleTime(int readIdleTime) {
		this.readIdleTime = readIdleTime;
	}
	public int getResendNum() {
		return resendNum;
	}
	public void setResendNum(int resendNum) {
		this.resendNum = resendNum;
	}
	public int getAuthOuttime() {
		return authOuttime;
	}
	public void setAuthOuttime(int authOuttime) {
		this.authOuttime = authOuttime;
	}
	public int getPingTime() {
		return pingTime;
	}
	public void setPingTime(int pingTime) {
		this.pingTime = pingTime;
	}
	
	
	public void setConfig(IConfig c)
	{
		 bufferSize = ConfigHelper.getInt(c, "buffer_size", 128);
		 connectTime = ConfigHelper.getInt(c, "connect_time", 30);
		 readIdleTime = ConfigHelper.getInt(c, "read_idle", 30);
		 resendNum = ConfigHelper.getInt(c, "resend_num", 2);
		 authOuttime = ConfigHelper.getInt(c, "auth_outtime", 30);
		 pingTime = ConfigHelper.getInt(c, "ping_time", 120);
	}
	
}
