/*
 * Acts as a periodic watchdog on the client's timer, running every 2000 ms from connect. Each run
 * first marks the connection read-idle when it has been quiet too long, then acts by the session's
 * seq count. While authenticated, it enforces the ping timeout and retries or expires pending
 * sends and receives. While the handshake is pending, it resends the current step or gives up. The
 * connection, session and handler are captured once at construction, so each task belongs to a
 * single connect.
 */
package wv.client;

import net.valroza.SocketConnection;
import app.protocol.intpayload.IntMessage96;
import app.protocol.sized.AbstractSizedMessage;
import net.valroza.protocol.state.AuthStateMachine;
import session.state.BoundStateMachine;
import session.state.StateRegistry;
import net.session.Session;

import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import wv.common.helper.DateHelper;

public class WVClientMonitorTask extends TimerTask
{
	private WVClient client = null;
	private WVClientConfig config = null;
	private Session session = null;
	private WVClient.IWVClientHandler clientHandler = null;
	/**
	 * Twice pingTime; 240 with the default 120.
	 */
	private int pingOuttime = 0;
	private SocketConnection conn = null;
	
	public WVClientMonitorTask(WVClient client) 
	{
		this.client = client;
		this.conn = client.getConn();
		this.config = client.getConfig();
		this.session = client.getSession();
		this.pingOuttime = config.pingTime * 2;
		clientHandler = client.getClientHandler();
	}

	@Override
	public void run()
	{
		handleConn();
		int seqCount = session.getSeqCount();
		if(seqCount == 200)
		{
			handlePing();
			handleSend();
			handleReceive();
		}
		else if(seqCount == 0)
		{
			int curUtime = DateHelper.curUtime();
			// Limit for the whole handshake, counted from session creation. Past it, the seq count
			// becomes 303 and the session is closed.
			if(curUtime - session.getCreateTime() > config.authOuttime)
			{
				session.setSeqCount(303);
				session.destory();
			}
			else
			{
				AuthStateMachine machine = session.getStateMachine();
				// Retries a stalled step every third of the limit, 10 with the default 30: state 0
				// resends the request and state 4 resends the signed auth.
				if(curUtime - machine.lastUtime > config.authOuttime/3)
				{
					if(machine.state == 0)
					{
						client.sendAuthReq(true);
						machine.advance();
					}
					else if(machine.state == 4)
					{
						client.sendAuth(true);
						machine.advance();
					}
				}
			}
		}
	}
	
	private void handleConn()
	{
		int curUtime = DateHelper.curUtime();
		int curInterval = curUtime - conn.getLastActiveTime();
		if(curInterval > this.config.readIdleTime)
		{
			conn.setReadIdle(true);
		}
	}
	
	private void handlePing()
	{
		int curUtime = DateHelper.curUtime();
		if(curUtime - session.getLastRecvTime() > pingOuttime)
		{
			clientHandler.onPingOuttime();
			session.destory();
		}
	}
	
	/**
	 * Keys are collected during the walk and removed afterwards; the ConcurrentHashMap enumeration
	 * tolerates entries that send calls add meanwhile.
	 */
	private void handleSend()
	{
		StateRegistry mgr = client.getSendProcessMgr();
		List<Long> exceptionKeys = new LinkedList<Long>();
		Enumeration<Long> keys = null;
		BoundStateMachine machine = null;
		ConcurrentHashMap<Long,BoundStateMachine> entries = mgr.getEntries();
		keys = entries.keys();
		Long key = null;
		while(keys.hasMoreElements())
		{
			key = keys.nextElement();
			machine = entries.get(key);
			handleProcess(key,machine,exceptionKeys);
		}
		while(exceptionKeys.size() > 0)
		{
			entries.remove(((LinkedList<Long>) exceptionKeys).pollFirst());
		}
	}

	
	/**
	 * Entries in state -2 are done and are removed. Others idle longer than readIdleTime are
	 * retried by state: 10 and 0 resend the original message flagged extended, and 5 resends the
	 * release. Once the counter reaches resendNum, the send is halted, removed and reported as
	 * failed.
	 */
	private void handleProcess(Long key,BoundStateMachine machine,List<Long> exceptionKeys)
	{
		int curUtime = DateHelper.curUtime();
		AbstractSizedMessage msg = null;
		if(machine.state == -2) 
			exceptionKeys.add(key);
		else if(curUtime - machine.lastUtime > config.readIdleTime)
		{
			if(machine.counter < config.resendNum) {
				msg = machine.getOwner();
				if(machine.state == 10)
				{
					msg.extended = true;
					session.writeToTransport(msg.toBytes());
					machine.advance();
				}
				else if(machine.state == 0)
				{
					msg.extended = true;
					session.writeToTransport(msg.toBytes());
					machine.advance();
				}
				else if(machine.state == 5)
				{
					IntMessage96 res = new IntMessage96();
					res.extended = true;
					res.value = msg.value;
					session.writeToTransport(res.toBytes());
					machine.advance();
				}
			}
			else
			{
				machine.halt();
				exceptionKeys.add(key);
				this.clientHandler.onSendResult(machine.getOwner(), false);
			}
		}
	}
	
	private void handleReceive()
	{
		StateRegistry mgr = client.getReceiveProcessMgr();
		ConcurrentHashMap<Long,BoundStateMachine> entries = mgr.getEntries();
		Enumeration<Long> keys = entries.keys();
		BoundStateMachine machine = null;
		Long key = null;
		List<Long> exceptionKeys = new LinkedList<Long>();
		
		int curUtime = DateHelper.curUtime();
		while(keys.hasMoreElements())
		{
			key = keys.nextElement();
			machine = entries.get(key);
			// Finished entries stay for 180 time units, so late retransmissions still find them
			// and are re-acknowledged instead of delivered again.
			if(machine.state == -2)
			{
				if(curUtime - machine.lastUtime >= 180)
					exceptionKeys.add(key);
			}
			else
			{
				// Unfinished transfers idle for readIdleTime are halted and their stored message
				// is dropped.
				if(curUtime - machine.lastUtime >= config.readIdleTime)
				{
					machine.halt();
					machine.setOwner(null);
				}
			}
		}
		while(exceptionKeys.size() > 0)
		{
			entries.remove(((LinkedList<Long>) exceptionKeys).pollFirst());
		}	
	}
}
