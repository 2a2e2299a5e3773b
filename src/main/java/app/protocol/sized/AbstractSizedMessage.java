package app.protocol.sized;

import net.renvatec.codec.Packet;

/**
 * Abstract class containing the basic data for this sub protocol
 */
public abstract class AbstractSizedMessage extends Packet {

    // length
    public int length = 0; // MAX 4 bytes
    // payload
    public byte[] payload = null;
    // Generic int holder
    public int value = 0;

}
