/*
 * Callbacks from PacketDecoder: each decoded packet, or the index of a byte failing the magic or
 * type check.
 */
package net.renvatec.codec;

public interface PacketListener {
	public void onPacket(Packet packet);

	public void onBadMagic(int index);
	public void onBadType(int index);
}
