/*
 * Checks that PacketDecoder, fed a byte stream in chunks of any size, reports to its
 * PacketListener the same packets that the packet classes encode. Bad input is reported through
 * onBadMagic and onBadType, with the index within the chunk. Test packets are built by everyKind,
 * concatenated by encode, and compared by assertSame on class, extended flag and re-encoded bytes.
 * The decoder keeps state between feed calls, so a packet split across chunks must still arrive
 * whole.
 */
package net.renvatec.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.protocol.constant.ConstantMessage40;
import app.protocol.constant.ConstantMessage48;
import app.protocol.intpayload.IntMessage104;
import app.protocol.intpayload.IntMessage80;
import app.protocol.intpayload.IntMessage88;
import app.protocol.intpayload.IntMessage96;
import app.protocol.single.SingleByteMessage;
import app.protocol.sized.AbstractSizedMessage;
import app.protocol.sized.SizedMessage56;
import app.protocol.sized.SizedMessage64;
import app.protocol.sized.SizedMessage72;
import net.renvatec.codec.packet.AckPacket;
import net.renvatec.codec.packet.HandshakePacket;
import net.renvatec.codec.packet.PingPacket;
import net.renvatec.codec.packet.SessionPacket;
import net.renvatec.codec.packet.TokenPacket;

/**
 * PacketDecoder decodes what the packet classes encode, whatever the chunking of the stream.
 */
public class CodecTest {

	/**
	 * Records every listener callback in order, so the tests can compare decoded packets and error
	 * positions after feeding.
	 */
	static class Recorder implements PacketListener {
		final List<Packet> packets = new ArrayList<Packet>();
		final List<String> errors = new ArrayList<String>();

		@Override
		public void onPacket(Packet packet) {
			packets.add(packet);
		}

		@Override
		public void onBadMagic(int index) {
			errors.add("magic@" + index);
		}

		@Override
		public void onBadType(int index) {
			errors.add("type@" + index);
		}
	}

	/**
	 * Makes n reproducible bytes; i*31+seed is cut to its low eight bits, so different seeds give
	 * different contents.
	 */
	static byte[] bytes(int n, int seed) {
		byte[] b = new byte[n];
		for (int i = 0; i < n; i++) {
			b[i] = (byte) (i * 31 + seed);
		}
		return b;
	}

	/**
	 * Sets the value and payload fields of a sized message and returns it typed as its own class,
	 * for use in the lists.
	 */
	static <T extends AbstractSizedMessage> T sized(T m, int value, byte[] payload) {
		m.value = value;
		m.payload = payload;
		return m;
	}

	/** one packet of every kind, the sized ones with 1, 2 and 3 length bytes */
	static List<Packet> everyKind() {
		TokenPacket token = new TokenPacket();
		token.token = bytes(16, 1);
		token.extended = true;
		HandshakePacket handshake = new HandshakePacket();
		handshake.clientId = -7;
		handshake.token = bytes(16, 2);
		SessionPacket session = new SessionPacket();
		session.sessionId = 0x0102030405060708L;
		session.sequence = 1700000000;
		session.token = bytes(16, 3);
		IntMessage80 ack = new IntMessage80();
		ack.value = 80;
		ack.extended = true;
		IntMessage88 rec = new IntMessage88();
		rec.value = 88;
		IntMessage96 rel = new IntMessage96();
		rel.value = 96;
		IntMessage104 comp = new IntMessage104();
		comp.value = 104;
		SingleByteMessage close = new SingleByteMessage();
		close.value = 9;
		// The sized payloads of 4, 300 and 70000 bytes need one, two and three length bytes in the
		// encoding; the SizedMessage64 with value -1 and an empty payload covers an empty body and
		// a negative value.
		return Arrays.asList(token, handshake, session, AckPacket.INSTANCE, PingPacket.INSTANCE,
				ConstantMessage40.INSTANCE, ConstantMessage48.INSTANCE,
				sized(new SizedMessage56(), 0, "17:1".getBytes()),
				sized(new SizedMessage64(), 64, bytes(300, 4)),
				sized(new SizedMessage72(), 72, bytes(70000, 5)),
				sized(new SizedMessage64(), -1, new byte[0]),
				ack, rec, rel, comp, close);
	}

	static byte[] encode(List<Packet> packets) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Packet p : packets) {
			out.write(p.toBytes(), 0, p.toBytes().length);
		}
		return out.toByteArray();
	}

	/**
	 * Comparing re-encoded bytes checks every field the encoding carries without needing each
	 * packet class to define equals.
	 */
	static void assertSame(List<Packet> expected, List<Packet> decoded) {
		assertEquals(expected.size(), decoded.size());
		for (int i = 0; i < expected.size(); i++) {
			Packet e = expected.get(i), d = decoded.get(i);
			assertEquals(e.getClass(), d.getClass());
			assertEquals("extended of " + e.getClass(), e.extended, d.extended);
			assertArrayEquals("packet " + i, e.toBytes(), d.toBytes());
		}
	}

	@Test
	public void decodesEveryKindInOneChunkAndByteByByte() {
		List<Packet> sent = everyKind();
		byte[] stream = encode(sent);
		// Index 7 is the SizedMessage56 with value 0 and payload "17:1": its bytes are 0x6F, 0x38,
		// one length byte of 4 and the four payload characters.
		assertArrayEquals(new byte[] { 0x6F, 0x38, 4, '1', '7', ':', '1' }, sent.get(7).toBytes());

		Recorder whole = new Recorder();
		new PacketDecoder(whole).feed(stream, 0, stream.length);
		assertSame(sent, whole.packets);

		Recorder single = new Recorder();
		PacketDecoder decoder = new PacketDecoder(single);
		for (int i = 0; i < stream.length; i++) {
			// Feeding one byte per call forces the decoder to carry every partial header, length
			// and payload over to the next call.
			decoder.feed(stream, i, 1);
		}
		assertSame(sent, single.packets);
		assertTrue(whole.errors.isEmpty() && single.errors.isEmpty());
	}

	@Test
	public void sizedPayloadSplitAcrossChunksAtAnyPoint() {
		SizedMessage72 m = sized(new SizedMessage72(), 5, bytes(20, 6));
		byte[] b = m.toBytes();
		// Each cut from 1 to length-1 puts the chunk boundary at a different spot: in the header,
		// in the length bytes or in the payload.
		for (int cut = 1; cut < b.length; cut++) {
			Recorder r = new Recorder();
			PacketDecoder decoder = new PacketDecoder(r);
			decoder.feed(b, 0, cut);
			decoder.feed(b, cut, b.length - cut);
			assertSame(Arrays.<Packet>asList(m), r.packets);
		}
	}

	@Test
	public void emptySizedPayloadEndingAChunkIsDeliveredAtOnce() {
		for (Packet m : Arrays.<Packet>asList(sized(new SizedMessage56(), 0, new byte[0]),
				sized(new SizedMessage64(), 1, new byte[0]), sized(new SizedMessage72(), 2, new byte[0]))) {
			Recorder r = new Recorder();
			byte[] b = m.toBytes();
			// With a zero length the packet must come out within this one feed, not wait for a
			// next byte that would belong to the following packet.
			new PacketDecoder(r).feed(b, 0, b.length);
			assertSame(Arrays.asList(m), r.packets);
		}
	}

	@Test
	public void badMagicDropsTheChunkAndBadTypeResets() {
		Recorder r = new Recorder();
		PacketDecoder decoder = new PacketDecoder(r);
		// The first byte is not 0x6F, so a bad magic is reported at index 0, and the 0x6F 0x28
		// after it in the same chunk is not decoded.
		decoder.feed(new byte[] { 0x00, 0x6F, 0x28 }, 0, 3);
		assertEquals(Arrays.asList("magic@0"), r.errors);
		assertTrue(r.packets.isEmpty());

		// 0x78 is not accepted as a type, so the error is at index 1, the type byte; the rest of
		// the chunk is dropped and the decoder is back in state 0.
		decoder.feed(new byte[] { 0x6F, 0x78, 0x6F, 0x28 }, 0, 4);
		assertEquals(Arrays.asList("magic@0", "type@1"), r.errors);
		assertTrue(r.packets.isEmpty());
		assertEquals(0, decoder.getState());

		decoder.feed(new byte[] { 0x6F, (byte) 0x80 }, 0, 2);
		assertEquals("type@1", r.errors.get(2));

		// After the errors a clean chunk decodes again, yielding the two constant singletons in
		// order.
		decoder.feed(new byte[] { 0x6F, 0x28, 0x6F, 0x30 }, 0, 4);
		assertEquals(Arrays.<Packet>asList(ConstantMessage40.INSTANCE, ConstantMessage48.INSTANCE), r.packets);
	}
}
