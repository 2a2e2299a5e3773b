package wv.common.buffer;

import java.util.Arrays;

/**
 * A growable byte buffer without synchronisation, for one thread at a time.
 */
public class UnsafeByteArray {

	protected byte[] buf;
	protected int count;

	public UnsafeByteArray(int initialCapacity) {
		buf = new byte[initialCapacity];
	}

	public void write(byte[] bs, int off, int len) {
		if (count + len > buf.length) {
			buf = Arrays.copyOf(buf, Math.max(buf.length * 2, count + len));
		}
		System.arraycopy(bs, off, buf, count, len);
		count += len;
	}

	/**
	 * A copy of the bytes written since the last reset.
	 */
	public byte[] toByteArray() {
		return Arrays.copyOf(buf, count);
	}

	public void reset() {
		count = 0;
	}
}
