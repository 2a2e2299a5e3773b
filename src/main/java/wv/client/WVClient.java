/*
 * Runs a client over a single socket connection. connect opens the socket and schedules a monitor
 * task, auth or synAuth performs a two-step handshake, and then payloads are sent at three levels.
 * Incoming packets reach WVSessionHandleImpl.onReceiveMsg, which routes them by type to the handle
 * methods. The session's seq count gates this routing: 0 admits handshake packets and 200 admits
 * data. Middle and high transfers keep one state machine per sequence in the send and receive
 * registries, which the handle methods advance and WVClientMonitorTask retries or expires.
 * Received payloads reach IWVClientHandler on the shared timer's thread.
 */
package wv.client;

import net.valroza.SocketConnection;
import net.valroza.SocketListener;
import net.valroza.filter.FilterChain;
import net.renvatec.codec.Packet;
import net.renvatec.codec.PacketDecoder;
import net.renvatec.codec.packet.HandshakePacket;
import net.renvatec.codec.packet.SessionPacket;
import net.renvatec.codec.packet.TokenPacket;
import app.protocol.constant.ConstantMessage48;
import app.protocol.intpayload.IntMessage80;
import app.protocol.intpayload.IntMessage88;
import app.protocol.intpayload.IntMessage96;
import app.protocol.intpayload.IntMessage104;
import app.protocol.sized.AbstractSizedMessage;
import app.protocol.sized.SizedMessage56;
import app.protocol.sized.SizedMessage64;
import app.protocol.sized.SizedMessage72;
import net.valroza.protocol.state.AuthStateMachine;
import session.state.BoundStateMachine;
import net.valroza.protocol.state.HighStateMachine;
import net.valroza.protocol.state.MiddleStateMachine;
import session.state.StateRegistry;
import net.session.Session;
import net.session.SessionListener;
import net.session.auth.Authenticator;
import net.session.auth.TokenInfo;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import wv.common.api.IDestory;
import wv.common.helper.DateHelper;
import wv.common.log.MLog;
import wv.common.unit.HR;

public class WVClient implements IDestory
{
	/**
	 * Level passed to every MLog call in this class.
	 */
	public static final int TCP_LOG_LEVEL = 1000;

	SocketConnection conn = null;
	/**
	 * Holds outgoing middle and high transfers, one machine per session id and sequence; entries
	 * leave when the final acknowledgement arrives or when the monitor task removes them.
	 */
	private StateRegistry sendProcessMgr = null;
	/**
	 * Holds incoming middle and high transfers keyed the same way; entries are kept after
	 * completion so retransmitted duplicates are recognised and not delivered twice.
	 */
	private StateRegistry receiveProcessMgr = null;
	
	/**
	 * Applied to every outgoing payload through filterOut and every incoming one through filterIn;
	 * the filter may replace the payload, which is read back from hr.obj.
	 */
	private FilterChain fliterMgr = null;
	
	Session session = null;
	private Authenticator clientAuth = null;
	private boolean isRun = false;
	private WVClientConfig config = null;
	WVSessionHandleImpl sessionHandle = null;
	private SocketIOHandlerImpl ioHandle = null;
	IWVClientHandler clientHandler = null;
	private WVClientMonitorTask monitorTask = null;
	/**
	 * Supplied by connect; runs both the monitor task and each HandleRun, so all of them execute
	 * in order on that timer's single background thread.
	 */
	private Timer timer = null;;
	private TokenInfo token = null;
	
	/**
	 * Non-null only while synAuth is waiting; the auth result handlers notify it to wake that wait
	 * early.
	 */
	protected Object waitObj = null;
	
	public WVClient(IWVClientHandler clientHandler,Authenticator clientAuth)
	{		
		this.clientHandler = clientHandler;
		this.clientAuth = clientAuth;
		this.ioHandle = new SocketIOHandlerImpl();
		this.sessionHandle = new WVSessionHandleImpl();
		this.config = new WVClientConfig();
		this.sendProcessMgr = new StateRegistry();
		this.receiveProcessMgr = new StateRegistry();
		this.fliterMgr = new FilterChain();
	}
	
	protected IWVClientHandler getClientHandler() {
		return clientHandler;
	}
	
	protected SocketConnection getConn() {
		return conn;
	}

	protected Authenticator getClientAuth() {
		return clientAuth;
	}
	
	public TokenInfo getToken() {
		return token;
	}
	
	/**
	 * Returns the session's seq count: 0 while the handshake is pending and 200 once accepted.
	 * Failures set 301 in handleAuthReqAck, 302 in handleAuthRej and 303 on the monitor's auth
	 * timeout, and a close packet sets 1.
	 */
	public int getAuthStatus()
	{
		return session.getSeqCount();
	}

	public FilterChain getFliterMgr() {
		return fliterMgr;
	}

	public WVClientConfig getConfig() {
		return config;
	}
	
	protected StateRegistry getSendProcessMgr() {
		return sendProcessMgr;
	}

	protected StateRegistry getReceiveProcessMgr() {
		return receiveProcessMgr;
	}

	public boolean isRun() {
		return isRun;
	}

	public Session getSession() {
		return session;
	}

	/**
	 * Does nothing if already running. The monitor task reads the connection and session when it
	 * is constructed, so it is created only after connectTo. isRun is set after scheduling, so an
	 * IOException from connectTo leaves the client stopped.
	 */
	public synchronized void connect(TokenInfo token,String host,int port,Timer timer) throws IOException
	{
		if(isRun)
			return;
		
		this.token = token;
		this.timer = timer;
		this.conn = new SocketConnection(this.ioHandle);
		this.conn.setBufferSize(config.bufferSize);
		this.conn.setTimeout(config.connectTime);
		
		//connect
		this.conn.connectTo(host, port);
		
		//start monitor task
		this.monitorTask = new WVClientMonitorTask(this);
		// First check after 2000 ms, then every 2000 ms.
		timer.schedule(monitorTask, 2000,2000);
		
		isRun = true;
		clientHandler.onStart(this);
	}
	
	@Override
	public synchronized void destory()
	{
		if(!isRun)
			return;
		
		MLog.log(TCP_LOG_LEVEL, "WVClient", "destory");
		isRun = false;
		
		monitorTask.cancel();
		
		this.sendProcessMgr.clear();
		this.receiveProcessMgr.clear();
		
		session.destory();
		token = null;
		
		clientHandler.onDestory();
	}
	
	public void auth()
	{
		sendAuthReq(false);
	}
	
	/**
	 * Blocks until the handshake ends or times out, then reports whether the seq count reached
	 * 200. The request is sent while holding waitObj, so a reply handled on another thread cannot
	 * notify before wait has released the lock. With the default authOuttime of 30 the wait is
	 * 31000 ms; an interrupt only ends the wait early.
	 */
	public boolean synAuth()
	{
		boolean result = false;
		waitObj = new Object();
		synchronized (waitObj) {
			sendAuthReq(false);
			try {
				waitObj.wait(this.getConfig().authOuttime * 1000 + 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		waitObj = null;
		if(this.getAuthStatus() == 200)
		{
			result = true;
		}
		return result;
	}
	
	/**
	 * Stores a fresh random in the session, where handleAuthReqAck checks the server's reply
	 * against it, then sends it and advances the auth machine. extended is true on the monitor's
	 * retries.
	 */
	protected void sendAuthReq(boolean extended)
	{
		byte[] random = clientAuth.buildRandom();
		session.setRandom(random);
		
		TokenPacket req = new TokenPacket();
		req.token = random;
		req.extended = extended;
		session.writeToTransport(req.toBytes());
		
		AuthStateMachine machine =  session.getStateMachine();
		machine.advance();
	}
	
	/**
	 * Second handshake step. The signature is built from the token's secret, the sign the server
	 * returned and the current time, which also goes out as the sequence. Needs the token set by
	 * connect.
	 */
	protected void sendAuth(boolean extended)
	{
		SessionPacket auth = new SessionPacket();
		auth.sessionId = token.tokenId;
		auth.sequence = DateHelper.curUtime();
		auth.token = clientAuth.buildSign(token.secret,session.getSign(),auth.sequence);
		auth.extended = extended;
		session.writeToTransport(auth.toBytes());
	}
	
	/**
	 * Returns false only when the outgoing filter rejects the payload. The machine is registered
	 * before the bytes are written, so an acknowledgement arriving at once finds it. The caller
	 * learns the outcome through onSendResult after handleTRec and handleTComp, or as a failure
	 * from the monitor.
	 */
	public boolean sendTransferHighMsg(byte[] msg)
	{
		boolean result = true;
		HR hr = new HR(msg);
		result = fliterMgr.filterOut(session, hr);
		if(!result)
			return false;
		SizedMessage72 m = new SizedMessage72();
		m.payload = (byte[]) hr.obj;
		m.value = session.nextSequence();
		HighStateMachine machine = new HighStateMachine(m);
		this.sendProcessMgr.register(session.getSessionId(), m.value, machine);
		machine.advance();
		session.writeToTransport(m.toBytes());
		return true;
	}
	
	/**
	 * Same as the high path but with a one-step exchange: success is reported when handleTAck sees
	 * the IntMessage80 for this sequence.
	 */
	public boolean sendTransferMiddleMsg(byte[] msg)
	{
		boolean result = true;
		HR hr = new HR(msg);
		result = fliterMgr.filterOut(session, hr);
		if(!result)
			return false;
		SizedMessage64 m = new SizedMessage64();
		m.payload = (byte[]) hr.obj;
		m.value = session.nextSequence();
		MiddleStateMachine machine = new MiddleStateMachine(m);
		this.sendProcessMgr.register(session.getSessionId(), m.value, machine);
		machine.advance();
		session.writeToTransport(m.toBytes());
		return true;
	}
	
	/**
	 * Uses no sequence and no state machine: the message is written once, never retried, and no
	 * onSendResult follows.
	 */
	public boolean sendTransferLogMsg(byte[] msg)
	{
		boolean result = true;
		HR hr = new HR(msg);
		result = fliterMgr.filterOut(session, hr);
		if(!result)
			return false;
		SizedMessage56 m = new SizedMessage56();
		m.payload = (byte[]) hr.obj;
		session.writeToTransport(m.toBytes());
		return true;
	}
	
	/**
	 * The filter result travels as the filtered flag. Delivery is queued on the timer, so the
	 * handler runs on the timer's thread rather than the receiving one.
	 */
	protected void  handleMsg(byte[] msg)
	{
		HR hr = new HR(msg);
		boolean result =  fliterMgr.filterIn(session, hr);
		timer.schedule(new HandleRun(hr, result),0);
	}
	
	protected void  handleTLow(Packet p)
	{
		SizedMessage56 m = (SizedMessage56) p;
		handleMsg(m.payload);
	}
	
	/**
	 * The first arrival of a sequence registers a machine, acknowledges with IntMessage80 and
	 * delivers the payload. A later copy flagged extended is a retransmission: it is
	 * re-acknowledged but not delivered again. This happens only while the machine is in state -2
	 * and its counter is below resendNum.
	 */
	protected void  handleTMiddle(Packet p)
	{
		SizedMessage64 m = (SizedMessage64) p;
		long sessionId = session.getSessionId();
		BoundStateMachine machine = receiveProcessMgr.find(sessionId, m.value);
		if(machine == null)
		{
			//start new state machine
			machine = new MiddleStateMachine(null);
			this.receiveProcessMgr.register(sessionId, m.value, machine);
			machine.restart();
			//send response
			IntMessage80 res = new IntMessage80();
			res.value = m.value;
			session.writeToTransport(res.toBytes());
			machine.advance();
			//handle msg
			handleMsg(m.payload);
		}
		else if(m.extended)
		{
			if(machine.counter >= config.resendNum || machine.state != -2) {
				return;
			}
			//resend response
			IntMessage80 res = new IntMessage80();
			res.value = m.value;
			res.extended = true;
			session.writeToTransport(res.toBytes());
			machine.advance();
		}
	}
	
	/**
	 * Two-phase receive: the first copy is stored as the machine's owner and answered with
	 * IntMessage88, but delivery waits for handleTRel. A flagged retransmission in state 2 is
	 * answered again while the counter is below resendNum. Anything else halts the machine and
	 * drops the stored message.
	 */
	protected void  handleTHigh(Packet p)
	{
		SizedMessage72 m = (SizedMessage72) p;
		long sessionId = session.getSessionId();
		BoundStateMachine machine = receiveProcessMgr.find(sessionId, m.value);
		if(machine == null)
		{
			machine = new HighStateMachine(m);
			this.receiveProcessMgr.register(sessionId, m.value, machine);
			machine.restart();
			IntMessage88 res = new IntMessage88();
			res.value = m.value;
			session.writeToTransport(res.toBytes());
			machine.advance();
		}
		else if(m.extended && machine.state == 2 && machine.counter < config.resendNum)
		{
			IntMessage88 res = new IntMessage88();
			res.value = m.value;
			res.extended = true;
			session.writeToTransport(res.toBytes());
			machine.advance();
		}
		else
		{
			machine.halt();
			machine.setOwner(null);
		}
	}
	
	/**
	 * Completes a middle send. Only a machine in state 10 counts, so duplicate or stray
	 * acknowledgements are ignored.
	 */
	protected void  handleTAck(Packet p)
	{
		IntMessage80 m = (IntMessage80) p;
		long sessionId = session.getSessionId();
		BoundStateMachine machine = sendProcessMgr.find(sessionId, m.value);
		if(machine == null)
		{
			return;
		}
		if(machine.state != 10)
			return;
		machine.restart();
		sendProcessMgr.unregisterByKey(sessionId, m.value);
		clientHandler.onSendResult(machine.getOwner(), true);
	}
	
	/**
	 * First reply to a high send, accepted only in state 0. Answers with IntMessage96 and leaves
	 * the entry registered for handleTComp.
	 */
	protected void  handleTRec(Packet p)
	{
		IntMessage88 m = (IntMessage88) p;
		long sessionId = session.getSessionId();
		BoundStateMachine machine = sendProcessMgr.find(sessionId, m.value);
		if(machine == null)
		{
			return;
		}
		if(machine.state != 0)
			return;
		machine.restart();
		IntMessage96 res = new IntMessage96();
		res.value = m.value;
		session.writeToTransport(res.toBytes());
		machine.advance();			
	}

	/**
	 * Delivers a stored high message once. The owner is cleared after handleMsg, so a later
	 * release finds nothing to deliver.
	 */
	protected void  handleTRel(Packet p)
	{
		IntMessage96 m = (IntMessage96) p;
		long sessionId = session.getSessionId();
		BoundStateMachine machine = receiveProcessMgr.find(sessionId, m.value);
		if(machine == null)
			return;
		if(machine.state == 2)
		{
			//send response
			machine.restart();
			IntMessage104 res = new IntMessage104();
			res.value = m.value;
			session.writeToTransport(res.toBytes());
			machine.advance();
			//handle ref data
			AbstractSizedMessage msg = machine.getOwner();
			if(msg != null)
			{
				handleMsg(msg.payload);
				machine.setOwner(null);
			}
		}
		else if(m.extended && machine.state == -2 && machine.counter < config.resendNum)
		{
			//resend response
			IntMessage104 res = new IntMessage104();
			res.value = m.value;
			res.extended = true;
			session.writeToTransport(res.toBytes());
			machine.advance();
		}
		else
		{
			machine.halt();
			machine.setOwner(null);
		}
	}
	
	/**
	 * Final reply to a high send, accepted only in state 5; removes the entry and reports success.
	 */
	protected void  handleTComp(Packet p)
	{
		IntMessage104 m = (IntMessage104) p;
		long sessionId = session.getSessionId();
		BoundStateMachine machine = sendProcessMgr.find(sessionId, m.value);
		if(machine == null)
		{
			return;
		}
		if(machine.state != 5)
			return;
		machine.restart();
		sendProcessMgr.unregisterByKey(sessionId, m.value);
		clientHandler.onSendResult(machine.getOwner(), true);
	}
	
	/**
	 * Answers with the fixed type-48 message, which this dispatcher itself routes to handlePong.
	 * Also refreshes the receive time that the monitor's ping check reads.
	 */
	protected void  handlePing(Packet p)
	{
		MLog.log(TCP_LOG_LEVEL,"tcp", "receive ping");
		session.writeToTransport(ConstantMessage48.bytes);
		session.setLastRecvTime(DateHelper.curUtime());
	}
	
	protected void  handlePong(Packet p)
	{
		session.setLastRecvTime(DateHelper.curUtime());
	}
	
	//-----------------session handshake and validate--------
	protected void  handleAuthReq(Packet p)
	{
		
	}
	
	/**
	 * Accepted only while the auth machine is in state 0. On a match, the server's token becomes
	 * the session sign used by sendAuth. Otherwise the seq count is set to 301, any synAuth waiter
	 * is woken, and the client is torn down.
	 */
	protected void  handleAuthReqAck(Packet p)
	{
		AuthStateMachine machine = session.getStateMachine();
		HandshakePacket m = (HandshakePacket) p;
		if(machine.state == 0)
		{
			machine.restart();
			boolean result = clientAuth.checkRandom(session.getRandom(),m.token,m.clientId);
			if(result) {
				session.setSign(m.token);
				sendAuth(false);
			}else {
				session.setSeqCount(301);
				if(waitObj != null)
				{
					synchronized (waitObj) {
						waitObj.notifyAll();
					}
				}
				clientHandler.onAuthError();
				destory();
			}
		}
	}
	
	protected void  handleAuth(Packet p)
	{
		
	}
	
	/**
	 * Setting the seq count to 200 switches onReceiveMsg from handshake packets to data packets.
	 * The waiter is woken before onAuthSuccess runs.
	 */
	protected void  handleAuthAck(Packet p)
	{
		session.setSeqCount(200);
		session.setToken(token);
		if(waitObj != null)
		{
			synchronized (waitObj) {
				waitObj.notifyAll();
			}
		}
		clientHandler.onAuthSuccess();
	}
	
	
	/**
	 * Seq count 302 makes synAuth return false.
	 */
	protected void  handleAuthRej(Packet p)
	{
		session.setSeqCount(302);
		if(waitObj != null)
		{
			synchronized (waitObj) {
				waitObj.notifyAll();
			}
		}
		clientHandler.onAuthError();
		destory();
	}
	
	
	@Override
	protected void finalize() throws Throwable
	{
		WVClient.this.destory();
		super.finalize();
	}

	/**
	 * Callbacks to the owner. onReceiveMsg runs on the timer thread; the rest run on whichever
	 * thread triggered them.
	 */
	public interface IWVClientHandler
	{
		void onStart(WVClient client);
		void onDestory();
		void onAuthSuccess();
		void onAuthError();
		void onReceiveMsg(boolean filtered,HR msg);
		void onPingOuttime();
		void onSendResult(AbstractSizedMessage msg,boolean result);
	}
	
	/**
	 * Socket callbacks: incoming bytes are passed into the session, and the session itself is
	 * created when the connection starts.
	 */
	public class SocketIOHandlerImpl implements SocketListener
	{
		public SocketIOHandlerImpl()
		{
		}
		@Override
		public void onIOException(Exception e) 
		{
			MLog.log(TCP_LOG_LEVEL,"conn",e,e);
		}

		@Override
		public void onReceiveBytes(byte[] buffer) 
		{
			session.send(buffer);
		}

		/**
		 * Resets the decoder only if it is mid-packet (state not 0), so a partial packet left when
		 * input went idle is not joined to the next bytes.
		 */
		@Override
		public void onReadIdle() 
		{
			PacketDecoder d = session.getDecoder();
			if(d.getState() != 0)
				d.reset();
		}
		
		@Override
		public void onStart() 
		{
			session = new Session(conn,sessionHandle);
		}

		@Override
		public void onDestory() 
		{
			MLog.log(TCP_LOG_LEVEL,"Conn","onDestory");
			destory();
		}
	}
	
	public class WVSessionHandleImpl implements SessionListener
	{
		public WVSessionHandleImpl() {
		}

		@Override
		public void onDestorySession(Session ctx) 
		{
			destory();
		}

		@Override
		public void onCreateSession(Session ctx) 
		{
			
		}

		@Override
		public void onErrorHead(Session ctx, int c) 
		{
			
		}

		@Override
		public void onErrorCmd(Session ctx, int c) 
		{
			
		}
		  
		@Override
		public void onReceiveMsg(Session ctx, Packet p) 
		{
			switch ((byte)(p.flags & 0xF8)) 
			{
				case 0:
					if(ctx.getSeqCount() == 0)
						handleAuthReq(p);
					break;
				case 8:
					if(ctx.getSeqCount() == 0)
						handleAuthReqAck(p);
					break;
				case 16:
					if(ctx.getSeqCount() == 0)
						handleAuth(p);
					break;
				case 24:
					if(ctx.getSeqCount() == 0)
						handleAuthAck(p);
					break;
				case 32:
					if(ctx.getSeqCount() == 0)
						handleAuthRej(p);
					break;
				case 40:
					if(ctx.getSeqCount() == 200)
						handlePing(p);
					break;
				case 48:
					if(ctx.getSeqCount() == 200)
						handlePong(p);
					break;
				case 56:
					if(ctx.getSeqCount() == 200)
						handleTLow(p);
					break;
				case 64:
					if(ctx.getSeqCount() == 200)
						handleTMiddle(p);
					break;
				case 72:
					if(ctx.getSeqCount() == 200)
						handleTHigh(p);
					break;
				case 80:
					if(ctx.getSeqCount() == 200)
						handleTAck(p);
					break;
				case 88:
					if(ctx.getSeqCount() == 200)
						handleTRec(p);
					break;
				case 96:
					if(ctx.getSeqCount() == 200)
						handleTRel(p);
					break;
				case 104:
					if(ctx.getSeqCount() == 200)
						handleTComp(p);
					break;
				case 112:
					// Setting seq count 1 closes both gates before the session is destroyed, so no
					// further packet is handled.
					ctx.setSeqCount(1);
					MLog.log(TCP_LOG_LEVEL,"tcp", "close msg");
					ctx.destory();
					break;		
		 
			}
		}
		
	}
	
	/**
	 * Carries one received payload and its filter result to the timer thread.
	 */
	public class HandleRun extends TimerTask
	{
		private HR hr = null;
		private boolean filtered = false;
		
		public HandleRun(HR hr,boolean filtered)
		{
			this.hr = hr;
			this.filtered = filtered;
		}

		@Override
		public void run() {
			clientHandler.onReceiveMsg(this.filtered, this.hr);
		}
		
	}
}
