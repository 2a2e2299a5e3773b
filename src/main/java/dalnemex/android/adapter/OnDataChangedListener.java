/*
 * Callback that the avatar history adapter fires when a delete is tapped.
 */
package dalnemex.android.adapter;

public abstract interface OnDataChangedListener {
	public abstract void onDataChanged();
}
