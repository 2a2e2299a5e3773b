/*
 * Decodes the four-byte body of an int packet into a new IntMessage88, possibly across several
 * parse calls. feed must come first: it creates the message, copies the flags and resets the read
 * position. parse then copies bytes into the array given to the constructor, which must hold at
 * least four bytes, until getState returns -2 and getPacket yields the message.
 */
package app.protocol.intpayload;

import net.renvatec.codec.Packet;
import net.renvatec.codec.PacketParser;
import wv.common.helper.ByteHelper;

/**
 * Message with a fixed payload of 4 bytes
 */
public final class IntParser88 implements PacketParser {

    private IntMessage88 message = null;
    private byte[] buffer = null;
    private byte state = 0;
    private byte size = 0; // buffer size to read
    private byte offset = 0; // current reading position

    public IntParser88(byte[] buffer) {
        this.buffer = buffer;
    }

    @Override
    public int parse(byte[] buffer, int offset, int limit) {
        while (offset < limit) {
            int availableInBuffer = limit - offset;
            int neededSize = this.size - this.offset;
            // Takes no more than the packet still needs, so bytes of a following packet stay in
            // the caller's buffer.
            int readSize = (neededSize < availableInBuffer) ? neededSize : availableInBuffer;

            System.arraycopy(buffer, offset, this.buffer, this.offset, readSize);
            offset += readSize;
            this.offset += readSize;
            if (this.offset != this.size) {
                continue;
            }
            if (state == 0x0) { // FINISHED :)
                message.value = ByteHelper.bytesToInt(this.buffer);
                state = -2;
                break;
            }
        }

        // Returns the index of the last consumed byte: offset 10 with four bytes needed ends at 14
        // and returns 13.
        return offset - 1;
    }

    @Override
    public byte getState() {
        return state;
    }

    @Override
    public Packet getPacket() {
        return message;
    }

    @Override
    public void feed(byte flags) {
        message = new IntMessage88();
        message.setFlags(flags);
        state = 0;
        size = 4;
        offset = 0;
    }
}
