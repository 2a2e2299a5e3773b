/*
 * Single-method callback that delivers one int value.
 */
package dalnemex.android.component;

public interface IntCallback {
	public void onValue(int value);
}
