/*
 * Single-method callback that receives a selected value as a String.
 */
package dalnemex.android.dialog;

public interface OnValueSelectedListener {
	public void onSelected(String content);
}
