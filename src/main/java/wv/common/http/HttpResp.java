/*
 * Holds the outcome of one request: status code, content length, headers, the object handleData
 * built and any exception. The fields are protected, so this package or subclasses fill them and
 * callers only read them.
 */
package wv.common.http;

import java.util.Map;

public class HttpResp {
	protected int respCode = 0;
	protected int contentLength = 0;
	protected Map headers = null;
	protected Object result = null;
	protected Exception error = null;

	public int getRespCode() {
		return respCode;
	}

	public int getContentLength() {
		return contentLength;
	}

	public Map getHeaders() {
		return headers;
	}

	public Object getResult() {
		return result;
	}

	public Exception getError() {
		return error;
	}

}
