package app.protocol.sized;

import net.renvatec.codec.Packet;
import net.renvatec.codec.PacketParser;
import wv.common.buffer.UnsafeByteArray;
import wv.common.helper.ByteHelper;

/**
 * Parser for SizedMessage72: a 1 to 4 bytes payload size, a 4 bytes int value,
 * then the payload.
 */
public final class SizedParser72 implements PacketParser {
    // temporary working data storage
    private SizedMessage72 message = null;
    private byte[] buffer = null;
    private UnsafeByteArray body = null;
    // parser state
    private byte state = 0;
    private int expectedSize = 0; // current expected size
    private int receivedSize = 0; // current already received size

    public SizedParser72(UnsafeByteArray body, byte[] sharedBuffer) {
        this.buffer = sharedBuffer;
        this.body = body;
    }

    @Override
    public int parse(byte[] buffer, int offset, int limit) {
        while (offset < limit || (state == 0x2 && receivedSize == expectedSize)) {
            int availableInBuffer = limit - offset;
            int neededSize = this.expectedSize - receivedSize;
            int readSize = (neededSize < availableInBuffer) ? neededSize : availableInBuffer;

            if (state == 0x2) {
                this.body.write(buffer, offset, readSize);
            } else {
                System.arraycopy(buffer, offset, this.buffer, this.receivedSize, readSize);
            }

            offset += readSize;
            receivedSize += readSize;

            if (receivedSize != expectedSize) {
                continue; // waiting for more data
            }
            if (state == 0x2) { // FINISHED :)
                message.payload = this.body.toByteArray();
                state = -2; // done
                break;
            } else if (state == 0x0) {
                // payload size is in the buffer now
                message.length = ByteHelper.subBytesToInt(this.buffer, this.expectedSize);
                if (message.length < 0) {
                    throw new IllegalStateException("Invalid payload length: " + message.length);
                }
                state = 0x1; // request the 4 bytes int value

                this.expectedSize = 4;
                this.receivedSize = 0;
            } else if (state == 0x1) {
                // int value is in the buffer now
                message.value = ByteHelper.bytesToInt(this.buffer);
                state = 0x2; // request all the data payload

                this.expectedSize = message.length;
                this.receivedSize = 0;
            }
        }

        return offset - 1;
    }

    @Override
    public byte getState() {
        return this.state;
    }

    @Override
    public Packet getPacket() {
        Packet result = this.message;
        this.message = null; // the message is done, no reusability
        return result;
    }

    @Override
    public void feed(byte flags) {
        // the object instance may change between messages
        // for this parser if message is unreusable
        message = new SizedMessage72();
        message.setFlags(flags);
        this.state = 0;
        this.expectedSize = (message.flags & 3) + 1;
        this.receivedSize = 0;
        this.body.reset();
    }
}
