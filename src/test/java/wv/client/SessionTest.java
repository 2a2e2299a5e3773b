/*
 * Runs WVClient over loopback TCP sockets and records each handler callback as a string in a queue
 * that the tests read in order. One test registers a user on StandInServer over HTTP and
 * authenticates with the resulting token, first with the right secret and then with a wrong one.
 * The other tests replace the server with a Peer that answers the handshake by hand. This lets
 * them send a bad proof, push messages at each QoS level, acknowledge the client's own sends, ping
 * and close.
 */
package wv.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Timer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

import app.protocol.sized.AbstractSizedMessage;
import backend.StandInServer;
import ft.common.Constant;
import net.session.auth.TokenInfo;
import session.state.BoundStateMachine;
import wv.client.auth.DefClientAuthImpl;
import wv.common.coder.Md5Coder;
import wv.common.helper.ByteHelper;
import wv.common.helper.DateHelper;
import wv.common.unit.HR;

/**
 * The TCP handshake and the session's state changes, over real loopback sockets: against the
 * stand-in server, and against a peer in the test where the server must misbehave or push data.
 */
public class SessionTest {

	/**
	 * A daemon timer, so a timer task left behind does not keep the JVM running; tearDown cancels
	 * it.
	 */
	final Timer timer = new Timer(true);
	/**
	 * Filled from the client's threads and drained by next, so callbacks are checked in the order
	 * they fired.
	 */
	final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
	final WVClient client = new WVClient(new WVClient.IWVClientHandler() {
		public void onStart(WVClient c) {
			events.add("start");
		}

		public void onDestory() {
			events.add("destory");
		}

		public void onAuthSuccess() {
			events.add("authSuccess");
		}

		public void onAuthError() {
			events.add("authError");
		}

		public void onReceiveMsg(boolean filtered, HR msg) {
			// The message object is expected to be the raw payload bytes, which the tests send as
			// ASCII letters.
			events.add("msg:" + new String((byte[]) msg.obj, StandardCharsets.US_ASCII));
		}

		public void onPingOuttime() {
			events.add("pingOuttime");
		}

		public void onSendResult(AbstractSizedMessage msg, boolean result) {
			events.add("sent:" + new String(msg.payload, StandardCharsets.US_ASCII) + ":" + result);
		}
	}, new DefClientAuthImpl());
	StandInServer server;
	ServerSocket peerSocket;

	@After
	public void tearDown() throws IOException {
		// The client is destroyed and the timer cancelled, then the server and the peer socket are
		// closed if the test created them.
		client.destory();
		timer.cancel();
		if (server != null) {
			server.stop();
		}
		if (peerSocket != null) {
			peerSocket.close();
		}
	}

	static TokenInfo token(long tokenId, String secret) {
		TokenInfo t = new TokenInfo();
		t.tokenId = tokenId;
		t.secret = secret.getBytes(StandardCharsets.UTF_8);
		return t;
	}

	static JSONObject post(String url, String... kv) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < kv.length; i += 2) {
			// Pairs are joined as key=value with &; only the values are URL-encoded, so keys must
			// be plain.
			body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "utf8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		// The reply body is parsed as one JSON object; an HTTP error status makes getInputStream
		// throw and fails the test.
		return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
	}

	/** registers a user on the stand-in server over HTTP and returns its login token */
	JSONObject register(String mobile) throws Exception {
		String base = server.getHttpAddress() + "/KOProj_v2/login/";
		String t = String.valueOf(DateHelper.curUtime());
		// The SMS request is signed with md5 of mobile, SMS_KEY and the unittime joined by &; the
		// code that was sent is then read from the server directly.
		post(base + "reqSms.do", "name", mobile, "unittime", t,
				"req_sign", Md5Coder.md5Str(mobile + "&" + Constant.SMS_KEY + "&" + t));
		String code = server.lastSmsCode(mobile);
		// The registration is signed over mobile, the SMS code and the same unittime, and the
		// token object of the reply is returned.
		return post(base + "smsRegister.do", "mobile_num", mobile, "unittime", t, "machine_num", "test",
				"sms_sign", Md5Coder.md5Str(mobile + "&" + code + "&" + t)).getJSONObject("token");
	}

	String next() throws InterruptedException {
		// Waits at most 5 seconds and returns null on timeout, so a missing callback fails an
		// assertion instead of hanging the test.
		return events.poll(5, TimeUnit.SECONDS);
	}

	@Test
	public void handshakeWithStandInServerAcceptsTheTokenAndRejectsAWrongSecret() throws Exception {
		server = new StandInServer();
		server.start(0, 0);
		JSONObject tok = register("13800000001");

		client.connect(token(tok.getLong("token_id"), tok.getString("secret")), "127.0.0.1", server.getTcpPort(), timer);
		// Auth status is 0 right after connect; synAuth blocks until the handshake ends and
		// returns whether it succeeded.
		assertEquals(0, client.getAuthStatus());
		assertTrue(client.synAuth());
		assertEquals(200, client.getAuthStatus());
		// The session id is expected to equal the token id.
		assertEquals(tok.getLong("token_id"), client.getSession().getSessionId());
		assertEquals("start", next());
		assertEquals("authSuccess", next());
		client.destory();
		assertEquals("destory", next());

		// The second client shares the first one's handler, so its callbacks land in the same
		// queue.
		WVClient other = new WVClient(client.clientHandler, new DefClientAuthImpl());
		other.connect(token(tok.getLong("token_id"), "not the secret"), "127.0.0.1", server.getTcpPort(), timer);
		assertFalse(other.synAuth());
		// A wrong secret gives status 302 and stops the client: authError and destory follow
		// start.
		assertEquals(302, other.getAuthStatus());
		assertEquals("start", next());
		assertEquals("authError", next());
		assertEquals("destory", next());
		assertFalse(other.isRun());
	}

	/** a peer in the test: accepts one connection and answers the handshake */
	class Peer {
		final Socket socket;
		final DataInputStream in;
		final DataOutputStream out;
		byte[] proof;

		Peer(boolean goodProof) throws Exception {
			socket = peerSocket.accept();
			// The 5-second read timeout makes a client that sends too little fail the test instead
			// of blocking it.
			socket.setSoTimeout(5000);
			in = new DataInputStream(socket.getInputStream());
			out = new DataOutputStream(socket.getOutputStream());
			// The client opens with 0x6F 0x00 and 16 bytes; the proof is md5 of those bytes
			// followed by CLIENT_KEY, or by 16 zero bytes to make a wrong proof.
			assertArrayEquals(new byte[] { 0x6F, 0x00 }, read(2));
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(read(16));
			md5.update(goodProof ? Constant.CLIENT_KEY : new byte[16]);
			proof = md5.digest();
			// The peer replies with 0x6F 0x08, the four bytes 0 0 0 1 and the 16-byte proof.
			out.write(ByteHelper.addBytes(bytes(0x6F, 0x08, 0, 0, 0, 1), proof));
		}

		byte[] read(int n) throws IOException {
			byte[] b = new byte[n];
			in.readFully(b);
			return b;
		}

		void write(int... bs) throws IOException {
			out.write(ByteHelper.addBytes(bytes(bs)));
			out.flush();
		}

		/** reads the signed auth, checks it and accepts */
		void acceptAuth(TokenInfo token) throws Exception {
			assertArrayEquals(new byte[] { 0x6F, 0x10 }, read(2));
			assertEquals(token.tokenId, in.readLong());
			// The client's auth carries the token id, a sequence int, and md5 of the secret, the
			// server proof and that int as bytes; 0x6F 0x18 accepts it.
			int seq = in.readInt();
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(token.secret);
			md5.update(proof);
			md5.update(ByteHelper.intToBytes(seq));
			assertArrayEquals(md5.digest(), read(16));
			write(0x6F, 0x18);
		}

		void expect(int... bs) throws IOException {
			assertArrayEquals(bytes(bs), read(bs.length));
		}
	}

	static byte[] bytes(int... bs) {
		byte[] b = new byte[bs.length];
		for (int i = 0; i < bs.length; i++) {
			b[i] = (byte) bs[i];
		}
		return b;
	}

	/** the state of the machine for seq once the client has handled what it just answered */
	static int stateOf(session.state.StateRegistry registry, int seq, int want) throws InterruptedException {
		// Polls up to 100 times at 20 ms, about 2 seconds, until the machine for token 77 and seq
		// reaches want, then returns the last state so that a failure shows the actual value.
		for (int i = 0; i < 100 && registry.find(77, seq).state != want; i++) {
			Thread.sleep(20);
		}
		return registry.find(77, seq).state;
	}

	Peer connectToPeer(boolean goodProof, TokenInfo token) throws Exception {
		// Port 0 lets the system pick a free port; a backlog of 1 on the loopback address is
		// enough for the single client.
		peerSocket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		client.connect(token, "127.0.0.1", peerSocket.getLocalPort(), timer);
		// auth, unlike synAuth, does not wait, so the Peer constructor can accept the connection
		// and run the handshake on this thread.
		client.auth();
		return new Peer(goodProof);
	}

	@Test
	public void aWrongServerProofClosesWith301() throws Exception {
		Peer peer = connectToPeer(false, token(5, "s"));
		assertEquals("start", next());
		assertEquals("authError", next());
		assertEquals("destory", next());
		// A bad server proof gives status 301, and the client closes the socket so the peer reads
		// end of stream.
		assertEquals(301, client.getAuthStatus());
		assertEquals(-1, peer.in.read());
	}

	@Test
	public void afterAuthDataIsAckedOnceAndCloseEndsTheSession() throws Exception {
		TokenInfo token = token(77, "secret77");
		Peer peer = connectToPeer(true, token);
		peer.acceptAuth(token);
		assertEquals("start", next());
		assertEquals("authSuccess", next());
		assertEquals(200, client.getAuthStatus());

		// QoS 1 down: acked with its seq and delivered once; a resend is acked again, not delivered
		peer.write(0x6F, 0x40, 1, 0, 0, 0, 7, 'a');
		// The ack repeats seq 7 in its last four bytes, and the message is delivered once.
		peer.expect(0x6F, 0x50, 0, 0, 0, 7);
		assertEquals("msg:a", next());
		peer.write(0x6F, 0x44, 1, 0, 0, 0, 7, 'a');
		// The resend with 0x44 is acked again with 0x54, but no second msg event is expected; the
		// receive machine for seq 7 is at -2.
		peer.expect(0x6F, 0x54, 0, 0, 0, 7);
		BoundStateMachine received = client.getReceiveProcessMgr().find(77, 7);
		assertEquals(-2, received.state);

		// QoS 2 down: REC, then delivered only on REL, answered by COMP
		peer.write(0x6F, 0x48, 1, 0, 0, 0, 8, 'b');
		peer.expect(0x6F, 0x58, 0, 0, 0, 8);
		// After REC the message is held: the machine for seq 8 must reach state 2, and nothing is
		// delivered until REL.
		assertEquals(2, stateOf(client.getReceiveProcessMgr(), 8, 2));
		peer.write(0x6F, 0x60, 0, 0, 0, 8);
		peer.expect(0x6F, 0x68, 0, 0, 0, 8);
		assertEquals("msg:b", next());
		assertEquals(-2, client.getReceiveProcessMgr().find(77, 8).state);

		// QoS 1 and 2 up: the ack (or REC, REL, COMP) ends the exchange with a success
		assertTrue(client.sendTransferMiddleMsg("c".getBytes()));
		peer.expect(0x6F, 0x40, 1, 0, 0, 0, 1, 'c');
		// Outgoing messages are numbered from 1 in this session; the send machine waits in state
		// 10 until the ack arrives.
		assertEquals(10, client.getSendProcessMgr().find(77, 1).state);
		peer.write(0x6F, 0x50, 0, 0, 0, 1);
		assertEquals("sent:c:true", next());
		assertTrue(client.sendTransferHighMsg("d".getBytes()));
		peer.expect(0x6F, 0x48, 1, 0, 0, 0, 2, 'd');
		assertEquals(0, client.getSendProcessMgr().find(77, 2).state);
		peer.write(0x6F, 0x58, 0, 0, 0, 2);
		peer.expect(0x6F, 0x60, 0, 0, 0, 2);
		// After REC the client sends REL and its machine moves to 5; COMP then reports success and
		// removes the machine.
		assertEquals(5, stateOf(client.getSendProcessMgr(), 2, 5));
		peer.write(0x6F, 0x68, 0, 0, 0, 2);
		assertEquals("sent:d:true", next());
		assertNull(client.getSendProcessMgr().find(77, 2));

		// ping is answered with pong; close ends the session
		peer.write(0x6F, 0x28);
		peer.expect(0x6F, 0x30);
		// The close carries one more byte; the test expects destory, status 1, a stopped client
		// and a closed socket.
		peer.write(0x6F, 0x70, 1);
		assertEquals("destory", next());
		assertEquals(1, client.getAuthStatus());
		assertFalse(client.isRun());
		assertEquals(-1, peer.in.read());
	}
}
