/*
 * Handshake packet carrying a client id and a 16-byte token, written by toBytes and filled in by
 * HandshakeParser.
 */
package net.renvatec.codec.packet;

import net.renvatec.codec.Packet;

import wv.common.helper.ByteHelper;

/**
 * 握手包
 */
public class HandshakePacket extends Packet {
	/**
	 * 客户端编号
	 */
	public int clientId = 0;
	/**
	 * 用户Token
	 */
	public byte[] token = null;
	
	public HandshakePacket() {
		this.flags = 8;
	}
	
	@Override
	public byte[] toBytes() {
		// Builds a 22-byte frame: magic 111, type 8 with bit 4 added when extended, clientId at
		// offsets 2 to 5, token at 6 to 21; token must be non-null with at least 16 bytes or
		// arraycopy throws.
		byte[] bytes = new byte[22];
		bytes[0] = 111;
		bytes[1] = (byte)(8);
		if (this.extended) {
			bytes[1] = (byte)(bytes[1] |= 4);
		}
		byte[] temp = ByteHelper.intToBytes(this.clientId);
		System.arraycopy(temp, 0, bytes, 2, 4);
		System.arraycopy(this.token, 0, bytes, 6, 16);
		return bytes;
	}
}
