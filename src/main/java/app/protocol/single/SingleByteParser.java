/*
 * Decodes the one-byte body of a SingleByteMessage. feed must come first, creating the message and
 * resetting state; parse then stores the byte at offset, sets state to -2 and returns offset, the
 * index of the consumed byte.
 */
package app.protocol.single;

import net.renvatec.codec.Packet;
import net.renvatec.codec.PacketParser;

/**
 * Message with a fixed payload of one single byte
 */
public final class SingleByteParser implements PacketParser {

    private byte state = 0;
    private SingleByteMessage message = null;

    @Override
    public int parse(byte[] buffer, int offset, int limit) {
        // Reads without checking limit, so at least one byte must be available.
        message.value = buffer[offset];
        state = -2;
        return offset;
    }

    @Override
    public byte getState() {
        return state;
    }

    @Override
    public Packet getPacket() {
        return this.message;
    }

    @Override
    public void feed(byte flags) {
        message = new SingleByteMessage();
        message.setFlags(flags);
        state = 0;
    }
}
