/*
 * Checked exception that HttpReq.checkInterrupt throws once a request's status has been set to
 * interrupted.
 */
package wv.common.http;

public class HttpReqInterruptException extends Exception {
	private static final long serialVersionUID = -4543684397197710534L;

	public HttpReqInterruptException() {

	}

	public HttpReqInterruptException(Exception e) {
		super(e);
	}

	public HttpReqInterruptException(String msg) {
		super(msg);
	}

}
