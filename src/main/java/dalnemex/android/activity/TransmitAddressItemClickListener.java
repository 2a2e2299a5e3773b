/*
 * Toggles the selection state of the tapped contact row in the address picker.
 */
package dalnemex.android.activity;

import android.view.View;
import android.widget.AdapterView;

class TransmitAddressItemClickListener implements AdapterView.OnItemClickListener {
    final TransmitAddressActivity activity;

    TransmitAddressItemClickListener(TransmitAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position is the adapter index, so any list headers would shift it.
        this.activity.toggleContactSelection(position);
    }
}
