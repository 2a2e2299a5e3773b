/*
 * Reads the 16-byte token that follows a type-0 byte into a TokenPacket. feed creates the packet
 * and records its flags; parse fills the shared buffer, possibly over several calls, and sets
 * stage to -2 when all 16 bytes are in.
 */
package net.renvatec.codec.packet;

import java.util.Arrays;

import net.renvatec.codec.Packet;
import net.renvatec.codec.PacketParser;

/**
 * Packet解析者
 */
public final class TokenParser implements PacketParser {
	private TokenPacket packet = null;
	private byte[] buffer = null;
	/**
	 * 0 while reading, -2 once the token is complete.
	 */
	private byte stage = 0;
	private byte len = 0;
	private byte readplace = 0;
	
	public TokenParser(byte[] buffer) {
		this.buffer = buffer;
	}
	
	/**
	 * 解析会话标识认证包
	 * @see net.renvatec.codec.PacketParser#parse(byte[], int, int)
	 */
	@Override
	public int parse(byte[] bytes, int offset, int targetOffset) {
		int remain = 0;
		int x = 0;
		while(offset < targetOffset){
			remain =  targetOffset - offset;
			// Copies at most the bytes still missing; with 12 of 16 read and a 10-byte chunk, only
			// 4 are taken and the rest stays for the next packet.
			x = (this.len- this.readplace)>=remain?remain:(this.len- this.readplace);
			System.arraycopy(bytes, offset, this.buffer, this.readplace, x);
			offset+=x;
			this.readplace+=x;
			if(this.readplace == this.len){
				if(this.stage == 0){
					// Copied because buffer is shared with the other parsers and overwritten by
					// later packets.
					this.packet.token = Arrays.copyOf(this.buffer, 16);
					this.stage = -2;
					break;
				}
			}
		}
		// Returns the index of the last consumed byte, so the decoder steps past exactly what was
		// read.
		return --offset;
	}

	@Override
	public byte getState() {
		return this.stage;
	}

	@Override
	public Packet getPacket() {
		return this.packet;
	}
	
	@Override
	public void feed(byte b) {
		this.packet = new TokenPacket();
		this.packet.setFlags(b);
		this.stage = 0;
		this.len = 16;
		this.readplace = 0;
	}
}
