/*
 * A callback for GridDialog item taps, with the same arguments as AdapterView's item click
 * callback.
 */
package dalnemex.android.dialog;

import android.view.View;
import android.widget.AdapterView;

public interface OnGridItemClickListener {
    void onItemClick(AdapterView<?> adapterView, View view, int i, long j);
}
