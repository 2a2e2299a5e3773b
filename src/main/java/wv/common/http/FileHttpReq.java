/*
 * Writes a response body into a given file through an Md5FileOutputStream. After the download it
 * closes that stream and keeps the digest string the stream reports.
 */
package wv.common.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

public class FileHttpReq extends HttpReq {

	protected File file;
	/**
	 * Stays null until handleData has closed the stream and read its digest.
	 */
	protected String fileMd5CodeStr = null;
	
	public FileHttpReq(String urlStr, boolean isGet, File file) {
		super(urlStr, isGet);
		this.file = file;
	}

	@Override
	protected OutputStream getOutStream(long respLen) throws DataBuildException {
		try {
			return new Md5FileOutputStream(file);
		} catch (FileNotFoundException e) {
			throw new DataBuildException(e);
		}
	}

	@Override
	protected File handleData(OutputStream out) throws DataBuildException {
		try {
			out.close();
			// The cast depends on out being the stream that getOutStream created.
			fileMd5CodeStr = ((Md5FileOutputStream)out).md5.getResultStr();
		} catch (IOException e) {
			throw new DataBuildException(e);
		}
		return file;
	}
	
	public String getFileMd5CodeStr() {
		return fileMd5CodeStr;
	}

}
