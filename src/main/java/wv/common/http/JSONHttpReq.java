/*
 * A request whose response bytes are parsed as one JSON object, plus a handler base class that
 * leaves only the end callbacks to implement.
 */
package wv.common.http;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON方式http请求
 * 
 */
public class JSONHttpReq extends HttpReq {

	public JSONHttpReq(String url) {
		super(url);
	}

	public JSONHttpReq(String url, boolean isGet) {
		super(url, isGet);
	}

	@Override
	protected JSONObject handleData(OutputStream outstream)
			throws DataBuildException {
		// The cast relies on the stream coming from HttpReq.getOutStream, which returns a
		// ByteArrayOutputStream; bytes are decoded with the platform default charset, and a parse
		// failure surfaces as DataBuildException.
		ByteArrayOutputStream baos = (ByteArrayOutputStream) outstream;

		byte[] data = baos.toByteArray();
		String s = new String(data);
		try {
			JSONObject jso = new JSONObject(s);
			return jso;
		} catch (JSONException e) {
			throw new DataBuildException(e);
		}
	}

	/**
	 * Connection, upload and read-progress callbacks do nothing here, so a subclass must still
	 * write onInterrupt, onError, onBuildError and onResult.
	 */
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
