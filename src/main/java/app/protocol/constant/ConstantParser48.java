package app.protocol.constant;

import net.renvatec.codec.Packet;
import net.renvatec.codec.PacketParser;

/**
 * No instance creation, a constant byte array is returned when requested
 */
public final class ConstantParser48 implements PacketParser {

    @Override
    public int parse(byte[] buffer, int offset, int limit) {
        return offset - 1; // packet finished, all length is known
    }

    @Override
    public byte getState() {
        return -2;
    }

    @Override
    public Packet getPacket() {
        return ConstantMessage48.INSTANCE;
    }

    @Override
    public void feed(byte flags) {
    }
}
