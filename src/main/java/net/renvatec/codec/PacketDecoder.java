/*
 * Turns a byte stream into Packet objects through a small state machine and reports each result to
 * a PacketListener. feed walks the bytes in four states: state 0 expects the magic byte 111, and
 * state 1 reads the type byte and picks a parser. State 2 hands the following bytes to that parser
 * until it reports -2, and state 3 delivers the packet and returns to 0. Parsers keep their
 * progress between calls, so one packet may span several feed calls. The parsers share one 16-byte
 * scratch array, and the sized parsers share one UnsafeByteArray; this works because only one
 * parser is active at a time.
 */
package net.renvatec.codec;

import net.renvatec.codec.packet.AckParser;
import net.renvatec.codec.packet.HandshakeParser;
import net.renvatec.codec.packet.PingParser;
import net.renvatec.codec.packet.SessionParser;
import net.renvatec.codec.packet.TokenParser;

import app.protocol.constant.ConstantParser40;
import app.protocol.constant.ConstantParser48;
import app.protocol.intpayload.IntParser104;
import app.protocol.intpayload.IntParser80;
import app.protocol.intpayload.IntParser88;
import app.protocol.intpayload.IntParser96;
import app.protocol.single.SingleByteParser;
import app.protocol.sized.SizedParser56;
import app.protocol.sized.SizedParser64;
import app.protocol.sized.SizedParser72;

import wv.common.buffer.UnsafeByteArray;

/**
 * 通信包解析实现
 */
public class PacketDecoder {
	/**
	 * Decoder position from 0 to 3, moved forward by feed and selectParser and set back to 0 by
	 * reset.
	 */
	private byte state = 0;
	/**
	 * Scratch space lent to every fixed-field parser and overwritten by the next packet, so
	 * parsers must copy out any bytes they keep.
	 */
	private byte[] buffer = new byte[16];
	private UnsafeByteArray byteBuffer = null;
	private PacketListener listener = null;
	/**
	 * Parser of the current packet; getPacket is read from it once state reaches 3.
	 */
	private PacketParser parser = null;
	private SizedParser72 rawBytesParser = null;
	private SizedParser64 textParser = null;
	private SizedParser56 textListParser = null;
	private IntParser80 integerParser = null;
	private IntParser104 longParser = null;
	private IntParser88 byteParser= null;
	private IntParser96 dataParser = null;
	private ConstantParser40 controlParser = null;
	private ConstantParser48 closeParser = null;
	private AckParser ackParser = null;
	private SessionParser sessionParser = null;
	private PingParser pingParser= null;
	private HandshakeParser handshakeParser = null;
	private TokenParser tokenParser = null;
	private SingleByteParser extendedParser = null;
	
	public PacketDecoder(PacketListener listener) {
		this.listener = listener;
		this.byteBuffer = new UnsafeByteArray(512);
		this.rawBytesParser = new SizedParser72(this.byteBuffer, buffer);
		this.textParser = new SizedParser64(byteBuffer, buffer); 
		this.textListParser = new SizedParser56(byteBuffer, buffer);
		this.integerParser = new IntParser80(this.buffer);
		this.longParser = new IntParser104(this.buffer);
		this.byteParser = new IntParser88(this.buffer);
		this.dataParser = new IntParser96(this.buffer);
		this.controlParser = new ConstantParser40();
		this.closeParser = new ConstantParser48();
		this.ackParser = new AckParser();
		this.sessionParser = new SessionParser(this.buffer);
		this.pingParser = new PingParser();
		this.handshakeParser = new HandshakeParser(this.buffer);
		this.tokenParser = new TokenParser(buffer);
		this.extendedParser = new SingleByteParser();
		// Only a placeholder until selectParser runs, since state 0 never touches the parser.
		this.parser = controlParser;
	}
	
	/**
	 * 接收数据并解析包 
	 * 
	 * @param bytes byte[] 原始数据
	 * @param offset int 数据起始位置
	 * @param count int 数据长度
	 */
	public void feed(byte[] bytes, int offset, int count) {
		// c is the exclusive end index; parse receives it as its limit and returns the index of
		// the last byte it consumed, which the loop's ++index then steps past.
		int c = offset + count;
		for (int index = offset; index < c; ++index) {
			// State 2: the parser may take many bytes at once; if the chunk runs out first, its
			// state stays above -2 and the next feed call resumes where it stopped.
			if (state == 2) {
				index = this.parser.parse(bytes, index, c);
				if (this.parser.getState() == -2) {
					this.state = 3;
				}
			} else if (this.state == 0) {
				// State 0: a wrong magic byte ends the whole call and drops the rest of the chunk;
				// state is still 0, so the next feed looks for the magic byte again.
				if (bytes[index] != 111) {
					listener.onBadMagic(index); //解析包错误
					return;
				}
				this.state = 1;
			} else if (this.state == 1){
				// State 1: the full type byte, flag bits included, goes to the chosen parser's
				// feed so it starts a fresh packet and records the extended bit.
				if (!selectParser(bytes[index])) {//Packet Structure Select Error
					listener.onBadType(index);
					reset();
					return;
				}
				parser.feed(bytes[index]);
			}
			// When state==3 Finished resolution
			if (state == 3) {
				listener.onPacket(this.parser.getPacket());
				reset();
			}
		}
	}

	public byte getState() {
		return state;
	}

	/**
	 * 重置
	 */
	public void reset() {
		// Each parser is reinitialised by its own feed when next chosen, so only the decoder state
		// and the shared UnsafeByteArray are reset here.
		state = 0;
		byteBuffer.reset();
	}
	
	/**
	 * 选择Parser
	 * @param type 包类型字节
	 * @return boolean 是否成功选择Parser
	 */
	private boolean selectParser(byte type) {
		// Clears the three low flag bits so only the type remains; for example 12 (8 with bit 4
		// set) becomes 8 and selects the handshake parser, while a negative byte matches no case
		// and is rejected.
		type &= ~7;
		// Types with a payload move to state 2; types 24, 32, 40 and 48 read no payload here and
		// go straight to state 3.
		switch(type) {
		case 0:
			this.parser = this.tokenParser;
			this.state = 2;
			break;
		case 8:
			this.parser = this.handshakeParser;
			this.state = 2;
			break;
		case 16:
			this.parser = this.sessionParser;
			this.state = 2;
			break;
		case 24:
			this.parser = this.ackParser;
			this.state = 3;
			break;
		case 32:
			this.parser = this.pingParser;
			this.state = 3;
			break;
		case 40:
			this.parser = this.controlParser;
			this.state = 3;
			break;
		case 48:
			this.parser = this.closeParser;
			this.state = 3;
			break;
		case 56:
			this.parser = this.textListParser;
			this.state = 2;
			break;
		case 64:
			this.parser = this.textParser;
			this.state = 2;
			break;
		case 72:
			this.parser = this.rawBytesParser;
			this.state = 2;
			break;
		case 80:
			this.parser = this.integerParser;
			this.state = 2;
			break;
		case 88:
			this.parser = this.byteParser;
			this.state = 2;
			break;
		case 96:
			this.parser = this.dataParser;
			this.state = 2;
			break;
		case 104:
			this.parser = this.longParser;
			this.state = 2;
			break;
		case 112:
			this.parser = this.extendedParser;
			this.state = 2;
			break;
		default:
			return false;
		}
		return true;
	}
}
