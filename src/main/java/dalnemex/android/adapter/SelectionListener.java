/*
 * Receives the selection count each time CheckBoxClickListener adds or removes a photo selection.
 */
package dalnemex.android.adapter;

public interface SelectionListener {
	void onSelectionChanged(int count);
}
