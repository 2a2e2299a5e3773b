/*
 * Copies an HTTP response body into memory and returns it as a byte array. It also provides
 * HttpReqHandler, a callback base whose connection, upload and read-progress hooks do nothing.
 */
package wv.common.http;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

public class ByteHttpReq extends HttpReq {

	public ByteHttpReq(String urlStr) {
		super(urlStr);
	}
	
	public ByteHttpReq(String urlStr, boolean isGet) {
		super(urlStr, isGet);
	}
	
	@Override
	protected byte[] handleData(OutputStream out) {
		// The bytes come back only when getOutStream produced a ByteArrayOutputStream; any other
		// stream gives a null result.
		if(out instanceof ByteArrayOutputStream) {
			return ((ByteArrayOutputStream)out).toByteArray();
		}
		return null;
	}

	
	/**
	 * Subclasses override just the hooks they need and still have to implement the remaining
	 * callbacks.
	 */
	public static  abstract class HttpReqHandler implements IHttpReqCallback {

		@Override
		public void onConn(HttpReq req) {
			
		}

		@Override
		public void onStartUpload(HttpReq req, String fileName, long fileSize) {
			
		}

		@Override
		public void onUploadProcess(HttpReq req, String file, long current, long total) {
			
		}

		@Override
		public void onFinishUpload(HttpReq req, String file) {
			
		}

		@Override
		public void onReadStart(HttpReq req, long respLenth) {
			
		}

		@Override
		public void onReadProcess(HttpReq req, long current, long total) {
			
		}
		
	}

}
