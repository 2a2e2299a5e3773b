/*
 * Forwards all four arguments of a grid item click to the GridDialog's itemClickListener, and does
 * nothing when that listener is unset.
 */
package dalnemex.android.dialog;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final GridDialog dialog;

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (this.dialog.itemClickListener != null) {
            this.dialog.itemClickListener.onItemClick(adapterView, view, i, l);
        }
    }

    GridItemClickListener(GridDialog gridDialog) {
        this.dialog = gridDialog;
    }
}
