/*
 * Reads a session payload into a SessionPacket in three stages: 8 bytes of session id, 4 of
 * sequence and 16 of token. feed must be called first with the type byte; it creates the packet
 * and prepares stage 0. parse copies bytes into the shared buffer across as many calls as the
 * input needs and sets stage to -2 when the token is done.
 */
package net.renvatec.codec.packet;

import java.util.Arrays;

import net.renvatec.codec.Packet;
import net.renvatec.codec.PacketParser;

import wv.common.helper.ByteHelper;

/**
 * Packet解析者
 */
public final class SessionParser implements PacketParser {
	private SessionPacket packet = null;
	private byte[] buffer = null;
	/**
	 * 0 for the session id, 1 for the sequence, 2 for the token, -2 when complete.
	 */
	private byte stage = 0;
	private byte len = 0;
	private byte readplace = 0;
	
	public SessionParser(byte[] buffer) {
		this.buffer = buffer;
	}
	
	/**
	 * 注意：该函数的返回值想的多了一个-1,仅仅是出于解析状态的要求
	 * @see net.renvatec.codec.PacketParser#parse(byte[], int, int)
	 */
	@Override
	public int parse(byte[] bytes, int offset, int targetOffset) {
		int remain = 0;
		int x = 0;
		while(offset < targetOffset){
			remain =  targetOffset - offset;
			// Takes the smaller of what the field needs and what the chunk holds; a 10-byte chunk
			// fills the 8-byte id and leaves readplace at 2 of the 4 sequence bytes, so the next
			// call needs only 2 more.
			x = (len- readplace)>=remain?remain:(len- readplace);
			System.arraycopy(bytes, offset, buffer, readplace, x);
			offset+=x;
			readplace+=x;
			if(readplace == len){
				if(stage == 0){
					this.packet.sessionId = ByteHelper.bytesToLong(this.buffer);
					this.stage = 1;
					this.len = 4;
					// readplace restarts at 0 so each field is decoded from the start of buffer.
					this.readplace = 0;
				} else if(stage == 1){
					this.packet.sequence = ByteHelper.bytesToInt(this.buffer);
					this.stage = 2;
					this.len = 16;
					this.readplace = 0;
				} else if(stage == 2){
					// Copied because buffer is reused by the next packet.
					this.packet.token = Arrays.copyOf(this.buffer, 16);
					this.stage = -2;
					break;
				}
			}
		}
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
		this.stage = 0;
		this.packet = new SessionPacket();
		this.packet.setFlags(b);
		this.len = 8;
		this.readplace = 0;
	}
}
