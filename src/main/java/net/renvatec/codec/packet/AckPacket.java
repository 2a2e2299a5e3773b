/*
 * Acknowledgement packet with no payload; toBytes returns one shared two-byte frame, magic 111
 * then type 24.
 */
package net.renvatec.codec.packet;

import net.renvatec.codec.Packet;

/**
 * 确认包结构
 */
public class AckPacket extends Packet {
	public AckPacket() {
		this.flags = 24;
	}
	
	public static final byte[] BYTES = {111, 24};
	public static final AckPacket INSTANCE = new AckPacket();
	@Override
	public byte[] toBytes() {
		return BYTES;
	}
}
