/*
 * Callback given the uid of a selected item; PostItem stores one.
 */
package dalnemex.android.item;

public interface SelectListener {
	public void onSelected(long uid);
}
