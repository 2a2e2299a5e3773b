/*
 * Single-method callback that reports a selected key as a String.
 */
package dalnemex.android.component;

public interface KeyCallback {
	public void onKeySelected(String key);
}
