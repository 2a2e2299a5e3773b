/*
 * Callback that ThreeOptionDialog runs for its first option, just before dismissing.
 */
package dalnemex.android.dialog;

public interface OnFirstOptionListener {
	public void onSelect();
}
