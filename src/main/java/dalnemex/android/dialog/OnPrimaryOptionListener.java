/*
 * Callback that TwoOptionDialog runs for its primary option, just before dismissing.
 */
package dalnemex.android.dialog;

public interface OnPrimaryOptionListener {
	public void onSelect();
}
