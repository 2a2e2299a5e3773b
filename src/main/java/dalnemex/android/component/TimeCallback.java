/*
 * Single-method callback that receives a time as a long value.
 */
package dalnemex.android.component;

public interface TimeCallback {
	public void onTime(long time);
}
