/*
 * A request whose response is returned as text. handleData decodes the buffered bytes with the
 * platform default charset. HttpReqHandler gives empty connection, upload and progress callbacks,
 * so subclasses write only onInterrupt, onError, onBuildError and onResult.
 */
package wv.common.http;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

public class StringHttpReq extends HttpReq {

	public StringHttpReq(String url) {
		super(url);
	}

	public StringHttpReq(String url, boolean isGet) {
		super(url, isGet);
	}

	@Override
	protected String handleData(OutputStream outstream) {
		// The cast needs the ByteArrayOutputStream from HttpReq.getOutStream; a subclass
		// overriding that method must keep this type.
		ByteArrayOutputStream baos = (ByteArrayOutputStream) outstream;
		byte[] data = baos.toByteArray();
		return new String(data);
	}

	public static abstract class HttpReqHandler implements HttpReq.IHttpReqCallback {

		@Override
		public void onConn(HttpReq req) {

		}

		@Override
		public void onStartUpload(HttpReq req, String name, long length) {

		}

		@Override
		public void onUploadProcess(HttpReq req, String name, long readed,
				long length) {

		}

		@Override
		public void onFinishUpload(HttpReq req, String name) {

		}

		@Override
		public void onReadStart(HttpReq req, long length) {

		}

		@Override
		public void onReadProcess(HttpReq req, long readed, long length) {

		}

	}
}
