package net.renvatec.codec;

import wv.common.api.IToByte;

/**
 * 描述通信包结构
 */
public abstract class Packet implements IToByte {
	/**
	 * First byte of every encoded packet; PacketDecoder rejects any other start byte.
	 */
	public byte magic = 111;
	public byte flags = 0;
	public boolean extended = false;

	/**
	 * 设置标志 同时会自动设置相关属性
	 * 
	 * @param b byte flags 标志数据
	 */
	public void setFlags(byte b) {
		this.flags = b;
		// Bit value 4 of the type byte marks an extended packet. For example, 20 is type 16 with
		// extended set.
		this.extended = ((b & 4) != 0);
	}
}
