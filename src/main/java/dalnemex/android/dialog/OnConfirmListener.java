/*
 * Callback that ConfirmDialog2 runs when its confirm button is tapped, just before dismissing.
 */
package dalnemex.android.dialog;

public interface OnConfirmListener {
	public void onConfirm();
}
