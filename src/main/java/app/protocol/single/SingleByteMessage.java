/*
 * Carries one byte value and encodes it as three bytes: two fixed header bytes followed by that
 * value.
 */
package app.protocol.single;

import net.renvatec.codec.Packet;

public class SingleByteMessage extends Packet {

    public static final byte[] header = {
            (byte) 0x6f, (byte) 0x70, (byte) 0x1
    };

    // 1 byte
    public byte value = 0;

    public SingleByteMessage() {
        super();
        this.flags = (byte) 0x70;
    }

    @Override
    public byte[] toBytes() {
        return new byte[]{(byte) 0x6f, (byte) 0x70, value};
    }
}
