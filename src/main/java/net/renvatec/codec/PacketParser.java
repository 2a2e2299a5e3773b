package net.renvatec.codec;

/**
 * Body parser for one packet type. feed starts a packet with its type byte. parse returns the last
 * index it consumed.
 */
public interface PacketParser {
	/**
	 * 释放数据到指定的包
	 * 
	 * @param bytes 原始数据
	 * @param index 数据起始位置
	 * @param count 数据结束位置
	 * @return int 最后一个已读取字节的下标
	 */
	public int parse(byte[] bytes, int index, int count);

	/**
	 * -2 means the packet is complete and getPacket may be called.
	 */
	public byte getState();

	/**
	 * 传入包类型字节 开始解析新的包
	 * 
	 * @param b 字节
	 */
	public void feed(byte b);

	/**
	 * @return Packet 解析完成的包
	 */
	public Packet getPacket();
	
}
