/*
 * Callback that ThreeOptionDialog runs for its second option, just before dismissing.
 */
package dalnemex.android.dialog;

public interface OnSecondOptionListener {
	public void onSelect();
}
