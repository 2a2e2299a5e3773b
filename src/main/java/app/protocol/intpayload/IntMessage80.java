/*
 * Holds one int value and encodes it as six bytes: two header bytes, then the four bytes from
 * ByteHelper.intToBytes.
 */
package app.protocol.intpayload;

import net.renvatec.codec.Packet;
import wv.common.helper.ByteHelper;

/**
 * Message with a fixed payload of 4 bytes
 */
public class IntMessage80 extends Packet {

    public int value = 0; // 4 bytes

    public IntMessage80() {
        super();
        this.flags = (byte) 0x50;
    }

    @Override
    public byte[] toBytes() {
        byte[] result = new byte[6];
        result[0] = (byte) 0x6f;
        result[1] = (byte) 0x50;

        if (extended) {
            // When extended, bit 2 of the second byte is set, so 0x50 becomes 0x54.
            result[1] |= 1 << 2;
        }

        System.arraycopy(ByteHelper.intToBytes(value), 0, result, 2, 4);
        return result;
    }
}
