package wv.common.api;

/**
 * Something that encodes itself as bytes (the wire form of a packet).
 */
public interface IToByte {
	byte[] toBytes();
}
