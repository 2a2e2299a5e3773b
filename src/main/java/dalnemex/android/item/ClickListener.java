/*
 * Argument-less click callback that PostItem stores and hands back.
 */
package dalnemex.android.item;

public interface ClickListener {
	public void onClick();
}
