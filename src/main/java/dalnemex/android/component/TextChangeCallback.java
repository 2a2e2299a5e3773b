/*
 * Single-method callback that receives the Editable whose text changed.
 */
package dalnemex.android.component;

import android.text.Editable;

public interface TextChangeCallback {
	public void onTextChanged(Editable s);
}
