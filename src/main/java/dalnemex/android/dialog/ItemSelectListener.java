/*
 * Moves the single selection mark among a ListDialog's items to the tapped row, refreshes the
 * adapter and reports the new entry's name to the owner's listener.
 */
package dalnemex.android.dialog;

import android.view.View;
import android.widget.AdapterView;

import dalnemex.android.model.SelectableEntry;

class ItemSelectListener implements AdapterView.OnItemClickListener {
    final ListDialog owner;

    ItemSelectListener(ListDialog listDialog) {
        this.owner = listDialog;
    }

    /**
     * owner.selectedIndex must already point at a valid entry. Example: starting at 0, tapping row
     * 2 clears entry 0, marks entry 2, stores 2 and sends entry 2's name. Tapping the row that is
     * already selected still notifies the listener.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        ((SelectableEntry) this.owner.items.get(this.owner.selectedIndex))
                .setSelected(false);
        ((SelectableEntry) this.owner.items.get(position)).setSelected(true);
        this.owner.selectedIndex = position;
        this.owner.adapter.notifyDataSetChanged();
        if (this.owner.selectListener != null) {
            this.owner.selectListener.onSelected(((SelectableEntry) this.owner.items.get(position)).getName());
        }
    }
}
