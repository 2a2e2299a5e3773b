package app.protocol.sized;

import wv.common.helper.ByteHelper;

/**
 * This message has a header having a variable size followed by a payload
 */
public class SizedMessage56 extends AbstractSizedMessage {

    public SizedMessage56() {
        super();
        this.flags = (byte) 0x38;
    }

    /**
     * Returns the message as an array of bytes, summing :
     * - header
     * - basic header data
     * - payload size (same as length field)
     * - the payload
     *
     * @return the packet as array of bytes (the whole packet)
     */
    @Override
    public byte[] toBytes() {
        this.length = this.payload.length;
        byte[] lengthBytes = ByteHelper.intToSubBytes(this.length);

        // o + flags + lengthBytes + payload
        byte[] result = new byte[1 + 1 + this.length + lengthBytes.length];

        result[0] = (byte) 0x6f;
        result[1] = (byte) 0x38;

        if (extended) {
            result[1] |= 1 << 2;
        }

        result[1] |= (byte) ((lengthBytes.length - 1) & 0x3); // length.length - 1 expected in flags

        System.arraycopy(lengthBytes, 0, result, 1 + 1, lengthBytes.length);
        System.arraycopy(payload, 0, result, 1 + 1 + lengthBytes.length, this.length);

        return result;
    }
}
