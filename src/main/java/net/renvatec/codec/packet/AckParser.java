/*
 * Parser for the payload-free type 24: feed and parse consume nothing, parse returning index - 1,
 * getState reports -2 at once and getPacket returns the shared AckPacket.
 */
package net.renvatec.codec.packet;

import net.renvatec.codec.Packet;
import net.renvatec.codec.PacketParser;

public final class AckParser implements PacketParser {
	@Override
	public int parse(byte[] bytes, int index, int count) {
		return index - 1;
	}

	@Override
	public byte getState() {
		return -2;
	}

	@Override
	public Packet getPacket() {
		return AckPacket.INSTANCE;
	}
	
	@Override
	public void feed(byte b) {
	}
}
