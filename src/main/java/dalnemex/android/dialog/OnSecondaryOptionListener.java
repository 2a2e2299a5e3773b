/*
 * Callback that TwoOptionDialog runs for its secondary option, just before dismissing.
 */
package dalnemex.android.dialog;

public interface OnSecondaryOptionListener {
	public void onSelect();
}
