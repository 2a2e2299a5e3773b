/*
 * Single-method callback that reports an action with no arguments or result.
 */
package dalnemex.android.component;

public interface ActionCallback {
	public void onAction();
}
