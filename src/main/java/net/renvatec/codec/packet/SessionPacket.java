/*
 * Session binding packet carrying an 8-byte session id, a 4-byte sequence number and a 16-byte
 * token, written by toBytes and read by SessionParser in that order.
 */
package net.renvatec.codec.packet;

import net.renvatec.codec.Packet;

import wv.common.helper.ByteHelper;

/**
 * 会话绑定认证包
 */
public class SessionPacket extends Packet {
	/**
	 * 会话ID
	 */
	public long sessionId = 0l;
	/**
	 * 流水号
	 */
	public int sequence = 0;
	/**
	 * 认证秘钥
	 */
	public byte[] token = null;
	
	public SessionPacket() {
		this.flags = 16;
	}
	
	@Override
	public byte[] toBytes() {
		// Builds a 30-byte frame: magic 111, type 16 with bit 4 added when extended, sessionId at
		// offsets 2 to 9, sequence at 10 to 13 and token at 14 to 29; token must be non-null with
		// at least 16 bytes.
		byte[] bytes = new byte[30];
		bytes[0] = 111;
		bytes[1] = 16;
		if (this.extended) {
			bytes[1] = (byte)(bytes[1] |= 4);
		}
		byte[] temp = ByteHelper.intToBytes(this.sequence);
		System.arraycopy(ByteHelper.longToBytes(this.sessionId), 0, bytes, 2, 8);
		System.arraycopy(temp, 0, bytes, 10, 4);
		System.arraycopy(this.token, 0, bytes, 14, 16);
		return bytes;
	}
}
