/*
 * Toggles the selection of the tapped row in the transmit screen's list.
 */
package dalnemex.android.activity;

import android.view.View;
import android.widget.AdapterView;

class TransmitItemClickListener implements AdapterView.OnItemClickListener {
    final TransmitActivity activity;

    TransmitItemClickListener(TransmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position is the adapter index.
        this.activity.toggleItemSelection(position);
    }
}
