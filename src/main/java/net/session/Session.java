package net.session;

import java.util.concurrent.atomic.AtomicInteger;

import net.renvatec.codec.Packet;
import net.renvatec.codec.PacketDecoder;
import net.renvatec.codec.PacketListener;
import net.session.auth.TokenInfo;
import net.valroza.protocol.state.AuthStateMachine;
import wv.common.helper.DateHelper;

/**
 * One TCP session: decodes the bytes handed to send() into packets for its listener, writes to
 * its transport, and carries the handshake data. The seq count is the client's auth status:
 * 0 handshaking, 200 authenticated, 1 closed, 301 bad server proof, 302 rejected, 303 timeout.
 */
public class Session implements PacketListener {

	protected final SessionTransport transport;
	protected final SessionListener listener;
	protected final PacketDecoder decoder;
	protected final AuthStateMachine stateMachine = new AuthStateMachine();
	protected final AtomicInteger sequence = new AtomicInteger();
	protected final int createTime;
	protected volatile int lastRecvTime;
	protected volatile int seqCount = 0;
	protected byte[] random;
	protected byte[] sign;
	protected TokenInfo token;
	protected boolean destoryed = false;

	public Session(SessionTransport transport, SessionListener listener) {
		this.transport = transport;
		this.listener = listener;
		this.decoder = new PacketDecoder(this);
		this.createTime = DateHelper.curUtime();
		this.lastRecvTime = createTime;
		listener.onCreateSession(this);
	}

	/**
	 * Hands incoming bytes to the decoder.
	 */
	public void send(byte[] in) {
		decoder.feed(in, 0, in.length);
	}

	public void writeToTransport(byte[] bytes) {
		transport.write(bytes);
	}

	@Override
	public void onPacket(Packet packet) {
		listener.onReceiveMsg(this, packet);
	}

	@Override
	public void onBadMagic(int index) {
		listener.onErrorHead(this, index);
	}

	@Override
	public void onBadType(int index) {
		listener.onErrorCmd(this, index);
	}

	/**
	 * Closes the transport, then tells the listener; later calls do nothing.
	 */
	public void destory() {
		synchronized (this) {
			if (destoryed) {
				return;
			}
			destoryed = true;
		}
		transport.destory();
		listener.onDestorySession(this);
	}

	public PacketDecoder getDecoder() {
		return decoder;
	}

	public AuthStateMachine getStateMachine() {
		return stateMachine;
	}

	/**
	 * The id of the bound token (0 until it is bound); it keys the message state registries.
	 */
	public long getSessionId() {
		return token == null ? 0 : token.tokenId;
	}

	/**
	 * The next sequence number of an outgoing message, from 1 up.
	 */
	public int nextSequence() {
		return sequence.incrementAndGet();
	}

	public int getSeqCount() {
		return seqCount;
	}

	public void setSeqCount(int seqCount) {
		this.seqCount = seqCount;
	}

	public byte[] getRandom() {
		return random;
	}

	public void setRandom(byte[] random) {
		this.random = random;
	}

	public byte[] getSign() {
		return sign;
	}

	public void setSign(byte[] sign) {
		this.sign = sign;
	}

	public void setToken(TokenInfo token) {
		this.token = token;
	}

	public int getCreateTime() {
		return createTime;
	}

	public int getLastRecvTime() {
		return lastRecvTime;
	}

	public void setLastRecvTime(int lastRecvTime) {
		this.lastRecvTime = lastRecvTime;
	}
}
