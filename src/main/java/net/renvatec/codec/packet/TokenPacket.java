package net.renvatec.codec.packet;

import net.renvatec.codec.Packet;

/**
 * 会话标识认证包
 */
public class TokenPacket extends Packet {
	/**
	 * 认证秘钥
	 */
	public byte[] token = null;
	
	public TokenPacket() {
		this.flags = 0;
	}
	
	@Override
	public byte[] toBytes() {
		// Layout: magic, type 0 plus flags, then a 16-byte token at 2. 2+16 = 18.
		byte[] bytes = new byte[18];
		bytes[0] = 111;
		bytes[1] = 0;
		if (this.extended) {
			bytes[1] = (byte)(bytes[1] |= 4);
		}
		// token must be non-null and at least 16 bytes, or arraycopy throws.
		System.arraycopy(this.token, 0, bytes, 2, 16);
		return bytes;
	}
}
