/*
 * Checked exception for HTTP failures during sync, built with no detail, a wrapped cause, or a
 * message.
 */
package ft.core;

public class SynHttpException extends Exception {

	private static final long serialVersionUID = 1L;

	public SynHttpException() {

	}

	public SynHttpException(Exception exception) {
		super(exception);
	}

	public SynHttpException(String strErrReason) {
		super(strErrReason);
	}
}
