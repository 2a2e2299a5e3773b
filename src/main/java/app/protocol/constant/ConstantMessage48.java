/*
 * Represents a payload-free packet encoded as a fixed two-byte header; toBytes returns the shared
 * static array and does not read instance state such as extended.
 */
package app.protocol.constant;

import net.renvatec.codec.Packet;

/**
 * Message which header is constant (ConstantMessage48.bytes)
 */
public class ConstantMessage48 extends Packet {

    public static final byte[] bytes = {(byte) 0x6f, (byte) 0x30};
    public static final ConstantMessage48 INSTANCE = new ConstantMessage48();

    public ConstantMessage48() {
        super();
        flags = (byte) 0x30;
    }

    @Override
    public byte[] toBytes() {
        return bytes;
    }
}
