/*
 * Checked exception for sync failures, built with no detail, a wrapped cause, or a message.
 */
package ft.core;

public class SynException extends Exception {

	private static final long serialVersionUID = 1L;

	public SynException() {

	}

	public SynException(Exception exception) {
		super(exception);
	}

	public SynException(String strErrReason) {
		super(strErrReason);
	}
}
