package app.protocol.sized;

import wv.common.helper.ByteHelper;

/**
 * This message has a header having a variable size followed by a 4 bytes int and a payload
 * which size is encoded in the variable header size block
 */
public class SizedMessage64 extends AbstractSizedMessage {

    public SizedMessage64() {
        super();
        this.flags = (byte) 0x40;
    }

    /**
     * Returns the message as an array of bytes, summing :
     * - header
     * - basic header data
     * - payload size (same as length field)
     * - the 4 bytes int value
     * - the payload
     *
     * @return the packet as array of bytes (the whole packet)
     */
    @Override
    public byte[] toBytes() {
        this.length = this.payload.length;
        byte[] lengthBytes = ByteHelper.intToSubBytes(this.length);

        // o + flags + lengthBytes + int + payload
        byte[] result = new byte[1 + 1 + lengthBytes.length + 4 + this.length];

        result[0] = (byte) 0x6f;
        result[1] = (byte) 0x40;

        if (extended) {
            result[1] |= 1 << 2;
        }

        result[1] |= (byte) ((lengthBytes.length - 1) & 0x3);
        System.arraycopy(lengthBytes, 0, result, 2, lengthBytes.length);
        System.arraycopy(ByteHelper.intToBytes(value), 0, result, 2 + lengthBytes.length, 4);
        System.arraycopy(payload, 0, result, 2 + lengthBytes.length + 4, this.length);

        return result;
    }
}
