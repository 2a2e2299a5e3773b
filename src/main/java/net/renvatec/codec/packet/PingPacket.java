/*
 * Heartbeat packet with no payload; toBytes returns one shared two-byte frame, magic 111 then type
 * 32.
 */
package net.renvatec.codec.packet;

import net.renvatec.codec.Packet;

/**
 * 心跳Ping包
 */
public class PingPacket extends Packet {
	public static final byte[] BYTES = {111, 32};
	public static final PingPacket INSTANCE = new PingPacket();
	
	public PingPacket() {
		this.flags = 32;
	}
	
	@Override
	public byte[] toBytes() {
		return BYTES;
	}
}
