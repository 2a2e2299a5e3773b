/*
 * Checked exception that HttpMgr.request reports through onBuildError when the result of a request
 * cannot be built.
 */
package wv.common.http;

public class DataBuildException extends Exception {

	private static final long serialVersionUID = -4543684397197710534L;
	
	public DataBuildException() {
		super();
	}

	public DataBuildException(Exception e) {
		super(e);
	}
	
	public DataBuildException(String msg) {
		super(msg);
	}
	
}
