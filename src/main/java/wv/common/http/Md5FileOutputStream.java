/*
 * A FileOutputStream that feeds every byte it writes, in order, to an Md5Coder, so a digest of the
 * file content builds up while writing.
 */
package wv.common.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import wv.common.coder.Md5Coder;

class Md5FileOutputStream extends FileOutputStream {
	protected Md5Coder md5 = new Md5Coder();
	
	public Md5FileOutputStream(File file) throws FileNotFoundException {
		super(file);
	}
	
	@Override
	public void write(int oneByte) throws IOException {
		// Each override writes to the file first, so a write that throws never reaches md5.
		super.write(oneByte);
		// The cast keeps the low eight bits, the same byte FileOutputStream writes for an int.
		md5.put((byte) oneByte);
	}

	@Override
	public void write(byte[] buffer) throws IOException {
		super.write(buffer);
		md5.put(buffer);
	}

	@Override
	public void write(byte[] buffer, int byteOffset, int byteCount) throws IOException {
		super.write(buffer, byteOffset, byteCount);
		md5.put(buffer, byteOffset, byteCount);
	}
}
