/*
 * Single-method callback that receives selected text as a String.
 */
package dalnemex.android.component;

public interface TextCallback {
	public void onTextSelected(String text);
}
