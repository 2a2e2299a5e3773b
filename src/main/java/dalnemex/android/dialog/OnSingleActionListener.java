/*
 * Callback that SingleActionDialog runs when its action button is tapped, before dismissing.
 */
package dalnemex.android.dialog;

public interface OnSingleActionListener {
	public void onConfirm();
}
