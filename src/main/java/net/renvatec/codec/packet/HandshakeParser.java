/*
 * Reads a handshake payload, a 4-byte client id followed by a 16-byte token, into a
 * HandshakePacket. feed must come first: it creates the packet from the type byte and prepares
 * stage 0. parse then fills the shared buffer over one or more calls and sets stage to -2 once the
 * token is read.
 */
package net.renvatec.codec.packet;

import java.util.Arrays;

import net.renvatec.codec.Packet;
import net.renvatec.codec.PacketParser;

import wv.common.helper.ByteHelper;

public final class HandshakeParser implements PacketParser{
	private HandshakePacket packet = null;
	private byte[] buffer = null;
	/**
	 * 0 while reading the client id, 1 while reading the token, -2 when complete; getState passes
	 * it to the decoder.
	 */
	private byte stage = 0;
	/**
	 * len is the size of the field being read and readplace how many of its bytes are already in
	 * buffer.
	 */
	private byte len = 0;
	private byte readplace = 0;
	
	public HandshakeParser(byte[] buffer) {
		this.buffer = buffer;
	}

	@Override
	public int parse(byte[] bytes, int offset, int targetOffset) {
		int remain = 0;
		int x = 0;
		while(offset < targetOffset){
			remain =  targetOffset - offset;
			// Takes the smaller of what the field still needs and what the chunk holds; with 3 of
			// 4 id bytes read and 10 bytes left, x is 1.
			x = (len- readplace)>=remain?remain:(len- readplace);
			System.arraycopy(bytes, offset, buffer, readplace, x);
			offset+=x;
			readplace+=x;
			if(readplace == len){
				if(stage == 0){
					this.packet.clientId = ByteHelper.bytesToInt(this.buffer);
					this.stage = 1;
					this.len = 16;
					this.readplace = 0;
				} else if(stage == 1){
					// Copied because buffer is reused by the next packet.
					this.packet.token = Arrays.copyOf(this.buffer, 16);
					this.stage = -2;
					break;
				}
			}
		}
		// Gives the index of the last consumed byte, so the decoder's ++index lands on the first
		// unread one.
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
		this.packet = new HandshakePacket();
		this.packet.setFlags(b);
		this.stage = 0;
		this.len = 4;
		this.readplace = 0;
	}
}
