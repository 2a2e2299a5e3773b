/*
 * Represents a packet with no payload whose encoded form is the same two static bytes, shared
 * through one static instance.
 */
package app.protocol.constant;

import net.renvatec.codec.Packet;

public class ConstantMessage40 extends Packet {

    public static final byte[] bytes = {(byte) 0x6f, (byte) 0x28};
    public static final ConstantMessage40 INSTANCE = new ConstantMessage40();

    public ConstantMessage40() {
        super();
        this.flags = (byte) 0x28;
    }

    @Override
    public byte[] toBytes() {
        return bytes;
    }
}
